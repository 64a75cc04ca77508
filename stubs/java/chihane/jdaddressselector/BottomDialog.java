// Stand-in for chihane's JD-style address selector (jdaddressselector), which no registry serves: the picker dialog.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A region picker at the bottom of the screen over the small region data in regions.json: the user
 * taps a province, then a city, a county and a street; the levels chosen so far show above the list
 * (tap one to go back to it). When a level has nothing under it, the choice is complete and goes to
 * the listener.
 */
public class BottomDialog extends Dialog {

    private static JSONArray regions;
    private final TextView chosen;
    private final ListView list;
    private final List<JSONObject> items = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    /** The entries chosen so far: province, city, county. */
    private final List<JSONObject> path = new ArrayList<>();
    private OnAddressSelectedListener listener;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        chosen = new TextView(context);
        chosen.setPadding(32, 24, 32, 24);
        chosen.setTextColor(Color.parseColor("#E53935"));
        chosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!path.isEmpty()) {
                    path.remove(path.size() - 1);
                    showLevel();
                }
            }
        });
        root.addView(chosen);
        list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showLevel();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void choose(int position) {
        JSONObject item = items.get(position);
        if (path.size() < 3) {
            path.add(item);
            if (showLevel()) {
                return;
            }
        }
        Province province = new Province();
        province.name = path.get(0).optString("name");
        City city = null;
        County county = null;
        Street street = null;
        if (path.size() > 1) {
            city = new City();
            city.name = path.get(1).optString("name");
        }
        if (path.size() > 2) {
            county = new County();
            county.name = path.get(2).optString("name");
        }
        if (path.size() == 3 && item != path.get(2)) {
            street = new Street();
            street.name = item.optString("name");
        }
        if (listener != null) {
            listener.onAddressSelected(province, city, county, street);
        }
    }

    /** Lists the level under the path; false when that level is empty. */
    private boolean showLevel() {
        JSONArray level = path.isEmpty() ? regions()
                : path.get(path.size() - 1).optJSONArray(path.size() == 1 ? "cities" : path.size() == 2 ? "counties" : "streets");
        if (level == null || level.length() == 0) {
            return false;
        }
        items.clear();
        names.clear();
        for (int i = 0; i < level.length(); i++) {
            Object entry = level.opt(i);
            JSONObject item = entry instanceof JSONObject ? (JSONObject) entry : named(String.valueOf(entry));
            items.add(item);
            names.add(item.optString("name"));
        }
        adapter.notifyDataSetChanged();
        StringBuilder text = new StringBuilder();
        for (JSONObject part : path) {
            text.append(part.optString("name")).append(" / ");
        }
        chosen.setText(text.append("请选择"));
        return true;
    }

    private static JSONObject named(String name) {
        JSONObject item = new JSONObject();
        try {
            item.put("name", name);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return item;
    }

    private static synchronized JSONArray regions() {
        if (regions == null) {
            try (InputStream in = BottomDialog.class.getResourceAsStream("regions.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                regions = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("provinces");
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("regions.json of the address picker stand-in", e);
            }
        }
        return regions;
    }
}
