// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the API areas.
package stubserver;

import java.util.Arrays;
import java.util.List;

/** One area of the API (account, games, gifts, shop, ...), registering its endpoints on the router. */
interface Api {
    void register(Router router);

    /** Every area the stand-in serves: a new area class adds itself to this list. */
    static List<Api> all(State state) {
        return Arrays.asList(
                new BaseApi(state),
                new AccountApi(state),
                new ShopApi(state),
                new MoneyApi(state),
                new ArticleApi(state),
                new GameApi(state),
                new GiftApi(state),
                new SdkApi(state),
                new DownApi(state),
                new AddressApi(state));
    }
}
