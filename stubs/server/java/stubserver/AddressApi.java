// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the delivery addresses.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A logged-in user's delivery addresses (ShouHuoActivity, AddAddressActivity, AddresAdapter, the shop's address
 * popup); shapes as HttpUtils.DNSAddress, DNSSaveAddress and DNSDefAddress read them.
 */
final class AddressApi implements Api {
    private final State state;

    AddressApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.add("UserAddress/get_lists", this::list);
        router.add("UserAddress/get_default", this::getDefault);
        router.add("UserAddress/add", this::add);
        router.add("UserAddress/edit", this::edit);
        router.add("UserAddress/delete", this::delete);
        router.add("UserAddress/set_default", this::setDefault);
    }

    /** token: the addresses, the default first; none is "暂无记录" (the list screen then shows its empty text). */
    private Object list(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Address address : state.addresses(a)) {
            data.add(address.info());
        }
        return data.isEmpty() ? Envelope.fail(1061, "暂无记录") : Envelope.ok(data);
    }

    /** token: the default address. */
    private Object getDefault(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        List<State.Address> list = state.addresses(a);
        return list.isEmpty() || !list.get(0).isDefault ? Envelope.fail(1111, "用户地址不存在!")
                : Envelope.ok(list.get(0).info());
    }

    /** name, phone, city, address, is_default "1"/"2", token; the first address is the default. */
    private Object add(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        Object refused = check(r);
        if (refused != null) {
            return refused;
        }
        List<State.Address> list = state.addresses(a);
        for (State.Address old : list) {
            if (same(old, r)) {
                return Envelope.fail(1095, "收货地址已存在!");
            }
        }
        State.Address address = new State.Address();
        address.id = state.nextAddressId();
        fill(address, r);
        list.add(address);
        makeDefault(list, address, "1".equals(r.param("is_default")) || list.size() == 1);
        return Envelope.ok("添加成功", address.info());
    }

    /** The fields of add, plus id. */
    private Object edit(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        State.Address address = find(state.addresses(a), r.param("id"));
        if (address == null) {
            return Envelope.fail(1097, "不存在可以编辑的收货地址!");
        }
        Object refused = check(r);
        if (refused != null) {
            return refused;
        }
        fill(address, r);
        makeDefault(state.addresses(a), address, "1".equals(r.param("is_default")));
        return Envelope.ok("编辑成功", address.info());
    }

    /** token, id. */
    private Object delete(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        List<State.Address> list = state.addresses(a);
        State.Address address = find(list, r.param("id"));
        if (address == null) {
            return Envelope.fail(1111, "用户地址不存在!");
        }
        list.remove(address);
        return Envelope.ok("删除成功", null);
    }

    /** token, id: that address becomes the only default. */
    private Object setDefault(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        List<State.Address> list = state.addresses(a);
        State.Address address = find(list, r.param("id"));
        if (address == null) {
            return Envelope.fail(1111, "用户地址不存在!");
        }
        makeDefault(list, address, true);
        return Envelope.ok("设置成功", null);
    }

    private static Object check(Request r) {
        for (String field : new String[] {"name", "phone", "city", "address"}) {
            String value = r.param(field);
            if (value == null || value.trim().isEmpty()) {
                return Envelope.fail(1001, "数据不能为空");
            }
        }
        return r.param("phone").matches("1[3-9]\\d{9}") ? null : Envelope.fail(1101, "手机号码不正确!");
    }

    private static void fill(State.Address address, Request r) {
        address.name = r.param("name");
        address.phone = r.param("phone");
        address.city = r.param("city");
        address.address = r.param("address");
    }

    private static boolean same(State.Address old, Request r) {
        return old.name.equals(r.param("name")) && old.phone.equals(r.param("phone"))
                && old.city.equals(r.param("city")) && old.address.equals(r.param("address"));
    }

    /** Sets or clears the address's default mark; a default clears every other one. */
    private static void makeDefault(List<State.Address> list, State.Address address, boolean isDefault) {
        if (isDefault) {
            for (State.Address other : list) {
                other.isDefault = false;
            }
        }
        address.isDefault = isDefault;
    }

    private static State.Address find(List<State.Address> list, String id) {
        for (State.Address address : list) {
            if (String.valueOf(address.id).equals(id)) {
                return address;
            }
        }
        return null;
    }
}
