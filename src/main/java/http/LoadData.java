/*
 * Cache-first loader of one kind of value T. load first reads a local cache file. If there is
 * none, it asks loadServer and hands any text it gets to saveLocal. Whatever text it ends up with
 * goes to the subclass's parseJson. Subclasses supply getKey, which names the cache file together
 * with the key passed to load, and parseJson, which is only called with non-null text.
 */
package http;

import com.zaldarex.Tools.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringWriter;

/**
 * 加载数据类
 */
public abstract class LoadData<T> {
    /**
     * 获取对应类型的数据
     */
    public T load(String key) {
        String json = loadLocal(key);
        if (json == null) {
            json = loadServer(key);
            if (json != null) {
                saveLocal(json, key);
            }
        }
        T t = null;
        if (json != null) {
            t = parseJson(json);
        }
        return t;
    }

    private void saveLocal(String json, String key) {
    }

    /**
     * 联网获取数据
     */
    private String loadServer(String key) {
        return null;
    }

    /**
     * 读取本地缓存的数据，首行为过期时间
     */
    private String loadLocal(String key) {
        String result = null;
        File cache = FileUtils.getCacheDir();
        // The cache file is named getKey() + "_" + key, for example "game_list_7", inside
        // FileUtils.getCacheDir().
        File file = new File(cache, getKey() + "_" + key);
        try (FileReader inputStream = new FileReader(file);
             BufferedReader in = new BufferedReader(inputStream)) {
            String data;
            // The first line holds the expiry time in epoch milliseconds. A first line of 5000
            // read at time 6000 means expired, so the method returns null. A missing file, an
            // empty file or a first line that is not a number throws, is caught, and also gives
            // null.
            long outOfDate = Long.parseLong(in.readLine());
            if (System.currentTimeMillis() <= outOfDate) {
                StringWriter s = new StringWriter();
                // The remaining lines are joined with their line breaks removed, so the cached
                // JSON must not depend on any newline.
                while ((data = in.readLine()) != null) {
                    s.write(data);
                }
                return s.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 缓存文件名使用的key
     */
    public abstract String getKey();

    /**
     * 解析json数据
     */
    public abstract T parseJson(String s);

}
