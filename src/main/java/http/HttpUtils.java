/*
 * Sends HTTP requests through the xUtils client and turns the server's JSON replies into app
 * beans. The request methods run asynchronously and report back through an Android Handler:
 * Message.what is 1 with the reply text in obj, or 2 on failure with obj left empty. The callers
 * then pass that text to one of the parsers. Most parsers check a result code of 200, copy fields
 * from "data" into a new bean or list, and on any other code or a JSON error return null, false or
 * a default, sometimes after a toast. DNSUser, DNSRegister, DNSLogin, DNSGengxin and DNSYanZheng
 * also write the logged-in UserInfo to the local database, and the static total field carries
 * state from one DNSJfSy call to the next.
 */
package http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AboutUs;
import com.zaldarex.bean.AddressBean;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.BangbiBean;
import com.zaldarex.bean.GameFenleiBean;
import com.zaldarex.bean.GiftInfo;
import com.zaldarex.bean.InformationBean;
import com.zaldarex.bean.JiFenBean;
import com.zaldarex.bean.JiFenBeanNew;
import com.zaldarex.bean.MyYaoqingBean;
import com.zaldarex.bean.PinglunBean;
import com.zaldarex.bean.SearchPager;
import com.zaldarex.bean.ShareInfo;
import com.zaldarex.bean.ShopBean;
import com.zaldarex.bean.ShopDetBean;
import com.zaldarex.bean.StartFuBean;
import com.zaldarex.bean.TixianRecordBean;
import com.zaldarex.bean.TopTuBean;
import com.zaldarex.bean.UserInfo;
import com.mc.developmentkit.bean.LinkAgeInfo;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every member is static, so the three static fields are shared by all callers on all threads.
 */
public class HttpUtils {

	public static String result = null;
	public static ArrayList<SearchPager> SPlist = new ArrayList<SearchPager>();
	public static ArrayList<TopTuBean> Toplist = new ArrayList<TopTuBean>();
	/**
	 * Holds the last "total" read by DNSJfSy. It starts as "0" and is never reset, so a failed
	 * call reports whatever an earlier successful call stored.
	 */
	private static String total = "0";

	// POST，isjiami为true时请求体和返回内容均做Base64编解码
	public static void POST(final Handler handler, String url, String jso, final boolean isjiami) {
		RequestParams params = new RequestParams(url);
		if (isjiami) {
			// Base64.DEFAULT wraps the encoded text with line breaks. The bytes
			// come from the platform default charset, while the reply is decoded as UTF-8.
			String encoded = Base64.encodeToString(jso.toString().getBytes(), Base64.DEFAULT);
			params.setBodyContent(encoded);
		} else {
			params.setBodyContent(jso);
		}
		// A single Message belongs to this one request. Whichever callback runs fills it in and
		// sends it, so the Handler's thread receives it and not the network thread.
		final Message msg = new Message();
		x.http().post(params, new Callback.CacheCallback<String>() {
			@Override
			public void onSuccess(String json) {
				msg.what = 1;
				try {
					if (isjiami) {
						Log.e("加密返回的json", json);
						// If the reply is not valid Base64, decode throws and the catch below
						// hands the handler what == 2, as for a network error.
						msg.obj = new String(Base64.decode(json, Base64.DEFAULT), "utf-8");
						handler.sendMessage(msg);
					} else {
						Log.e("未加密返回的json", json);
						msg.obj = json;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Log.e("POST+json成功回调出错：", e.toString());
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}

			@Override
			public boolean onCache(String arg0) {
				return true;
			}

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Log.e("POST错误信息", arg0.toString());
				msg.what = 2;
				handler.sendMessage(msg);
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Sends game_name and limit as parameters of a GET request, not a POST body. The Handler gets
	 * what 1 with the raw text, taken from the cache or the network, or what 2 on error.
	 */
	public static void POST(final Handler handler, String url, String pra, String limit) {
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("game_name", pra);
		params.addBodyParameter("limit", limit);
		// 1000 * 60 ms is 60 000 ms, so a reply cached less than one minute ago is handed to
		// onCache.
		params.setCacheMaxAge(1000 * 60); // 设置缓存过期时间

		final Message msg = new Message();

		x.http().get(params, new Callback.CacheCallback<String>() {
			@Override
			public void onSuccess(String result) {
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}

			@Override
			public boolean onCache(String result) {
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
				return true;// true: 信任缓存数据, 不在发起网络请求; false不信任缓存数据.
			}

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// As with the other request methods, failure gives what 2 and no obj.
				msg.what = 2;
				handler.sendMessage(msg);
			}

			@Override
			public void onFinished() {
			}
		});
	}

	// Base64编码的POST字符串
	public static void POST1(final Handler handler, String url, String jso) {
		RequestParams params = new RequestParams(url);
		String encoded = Base64.encodeToString(jso.toString().getBytes(), Base64.DEFAULT);
		params.setBodyContent(encoded);

		final Message msg = new Message();
		x.http().post(params, new Callback.CacheCallback<String>() {
			@Override
			public void onSuccess(String json) {
				msg.what = 1;
				try {
					msg.obj = new String(Base64.decode(json, Base64.DEFAULT), "utf-8");
					handler.sendMessage(msg);
				} catch (UnsupportedEncodingException e) {
					Log.e("post请求出错", e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public boolean onCache(String json) {
				msg.what = 1;
				try {
					msg.obj = new String(Base64.decode(json, Base64.DEFAULT), "utf-8");
					handler.sendMessage(msg);
				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();
					System.out.println("post请求出错+++++++" + ex);
				}
				return true;
			}

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				msg.what = 2;
				handler.sendMessage(msg);
				Log.e("POST异常", arg0.toString());
			}

			@Override
			public void onFinished() {
			}
		});
	}

	public static String getJson() {
		return result;
	}

	public static <E> ArrayList<E> DNS(String json) {
		return null;
	}

	// 解析搜索结果
	public static ArrayList<AppInfo> DNSSearchResult(String json, TextView v) {
		Log.e("搜索结果json", json);
		ArrayList<AppInfo> applist = new ArrayList<AppInfo>();
		try {
			JSONObject jsonObject1 = new JSONObject(json);
			// A body without "code", or one that is not JSON at all, throws here. The catch then
			// returns null and shows the generic retry text in v.
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					AppInfo gameInfo = new AppInfo();
					JSONObject jsonObject = data.getJSONObject(i);
					gameInfo.id = jsonObject.getInt("id");
					gameInfo.name = jsonObject.getString("game_name");
					// game_score is read as an int, so a fractional score from the server is
					// cut to its whole part.
					gameInfo.rating = (float) jsonObject.getInt("game_score");
					gameInfo.size = jsonObject.getString("game_size");
					gameInfo.name = jsonObject.getString("game_name");
					gameInfo.DownNum = jsonObject.getInt("dow_num");
					gameInfo.packname = jsonObject.getString("pack_name");
					gameInfo.iconurl = jsonObject.getString("icon");
					gameInfo.discount = jsonObject.getString("discount");
					gameInfo.fanli = jsonObject.getString("ratio");
					gameInfo.features = jsonObject.getString("features");
					gameInfo.canDownload = jsonObject.getInt("xia_status");
					gameInfo.is_bt = jsonObject.getString("is_bt");
					applist.add(gameInfo);
				}
			} else {
				// The numeric code is turned into display text by ErrorCodeUtils and written into
				// v, so the caller sees why the search failed.
				String return_code = ErrorCodeUtils.getErrorCode(code);
				v.setText(return_code);
				applist = null;
			}
		} catch (JSONException e) {
			Log.e("解析搜索结果异常", e.toString());
			applist = null;
			v.setText("数据异常，请稍候重试");
		}
		return applist;
	}

	// 获取用户信息
	public static UserInfo DNSUser(String json) {
		Log.e("用户信息json", json);
		UserInfo user = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			int code = jsonObject.getInt("code");
			if (code == 200) {
				// If getLoginUser returns null, the first field write throws a
				// NullPointerException. The catch Exception below turns that into a null return
				// and nothing is saved.
				user = Utils.getLoginUser();
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				user.balance = jsonObject2.getString("balance");
				user.phone = jsonObject2.getString("phone");
				user.tou = jsonObject2.getString("head_img");
				// Android's getString returns the text "null" for a JSON null. This guard maps
				// both "" and "null" to 0 so getInt is not called on them and does not throw. For
				// example, "sex": null gives 0 and "sex": "1" gives 1.
				if (!TextUtils.isEmpty(jsonObject2.getString("sex")) && !"null".equals(jsonObject2.getString("sex"))) {
					user.sex = jsonObject2.getInt("sex");
				} else {
					user.sex = 0;
				}
				user.account = jsonObject2.getString("account");
				// A JSON null point becomes "0", so the points field is never stored as the text
				// "null".
				if (jsonObject2.getString("point") == null || "null".equals(jsonObject2.getString("point"))) {
					user.jifen = "0";
				} else {
					user.jifen = jsonObject2.getString("point");
				}
				user.nickname = jsonObject2.getString("nickname");
				user.idcard = jsonObject2.getString("idcard");
				// age_status and status are read with getInt, which throws on a JSON null. In that
				// case the method returns null and the save below is skipped.
				user.age_status = jsonObject2.getInt("age_status");
				user.real_name = jsonObject2.getString("real_name");
				user.isSign = jsonObject2.getInt("status");
				DbManager fdb = DbUtils.getDB();
				// The save happens only on code 200, after every field has parsed. A partly parsed
				// user is never written.
				fdb.saveOrUpdate(user);
			} else {
				ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(code));
				Log.e("获取用户信息失败信息:", "" + ErrorCodeUtils.getErrorCode(code));
				user = null;
			}
		} catch (Exception e) {
			Log.e("用户信息报错", e.toString());
			user = null;
		}
		return user;
	}

	// 获取关于我们、版本更新
	public static AboutUs DNSAboutUs(String s) {
		Log.e("关于我们json", s);
		AboutUs about = null;
		try {
			JSONObject jsonObject;
			jsonObject = new JSONObject(s);
			int code = jsonObject.getInt("code");
			if (code == 200) {
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				about = new AboutUs();
				about.iconUrl = jsonObject2.getString("about_ico");
				about.appname = jsonObject2.getString("app_name");
				about.appmsg = jsonObject2.getString("app_introduce");
				about.gongzhonghao = jsonObject2.getString("weixin");
				about.guanwang = jsonObject2.getString("network");
				about.kefuQQ = jsonObject2.getString("qq");
				about.wanjiaqun = jsonObject2.getString("qq_group");
				about.wanjiaqunkey = jsonObject2.getString("qq_group_key");
				about.version_name = jsonObject2.getString("version_name");
				about.version_hao = jsonObject2.getString("version");
				about.versionUrl = jsonObject2.getString("app_download");
				about.youxiang = jsonObject2.getString("app_mail");
				about.app_tel = jsonObject2.getString("app_tel");
			} else { // 返回码值不为200，访问错误
				String msg = jsonObject.getString("return_code");
				Utils.TS(msg);
				about = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析关于我们出错", e.toString());
			about = null;
		}

		return about;
	}

	// 获取下载链接
	public static String DNSdownUrl(String json) {
		Log.e("获取下载链接JSON", json);
		String url = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			int code = jsonObject.getInt("status");
			if (code == 200) {
				url = jsonObject.getString("data");
			} else {
				String msg = jsonObject.getString("return_code");
				Utils.TS(msg);
				url = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			url = null;
			Log.e("解析获取下载错误", e.toString());
		}
		return url;
	}

	// 解析游戏排行
	public static ArrayList<AppInfo> DNSGameList(String json) {
		Log.e("解析游戏排行列表", json);
		ArrayList<AppInfo> applist = new ArrayList<AppInfo>();

		try {
			JSONObject jsonObject1 = new JSONObject(json);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					AppInfo gameInfo = new AppInfo();
					JSONObject jsonObject = data.getJSONObject(i);
					gameInfo.id = jsonObject.getInt("id");
					gameInfo.name = jsonObject.getString("game_name");
					gameInfo.rating = (float) jsonObject.getInt("game_score");
					gameInfo.size = jsonObject.getString("game_size");
					gameInfo.name = jsonObject.getString("game_name");
					gameInfo.DownNum = jsonObject.getInt("dow_num");
					gameInfo.packname = jsonObject.getString("pack_name");
					gameInfo.iconurl = jsonObject.getString("icon");
					gameInfo.fanli = jsonObject.getString("ratio");
					gameInfo.features = jsonObject.getString("features");
					gameInfo.is_bt = jsonObject.getString("is_bt");
					gameInfo.canDownload = jsonObject.getInt("xia_status");
					gameInfo.discount = jsonObject.getString("discount");
					applist.add(gameInfo);
				}
			} else {
				applist = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析游戏列表出错", e.toString());
			applist = null;
		}
		return applist;
	}

	// 解析游戏分类列表
	public static ArrayList<AppInfo> DNSGameFenList(String json) {
		Log.e("解析游戏分类列表", json);
		ArrayList<AppInfo> applist = new ArrayList<AppInfo>();

		try {
			JSONObject jsonObject1 = new JSONObject(json);
			int code = jsonObject1.getInt("status");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					AppInfo gameInfo = new AppInfo();
					JSONObject jsonObject = data.getJSONObject(i);
					gameInfo.id = jsonObject.getInt("id");
					gameInfo.name = jsonObject.getString("game_name");
					gameInfo.rating = (float) jsonObject.getInt("game_score");
					gameInfo.size = jsonObject.getString("game_size");
					gameInfo.name = jsonObject.getString("game_name");
					gameInfo.DownNum = jsonObject.getInt("dow_num");
					gameInfo.packname = jsonObject.getString("pack_name");
					gameInfo.iconurl = jsonObject.getString("icon");
					gameInfo.discount = jsonObject.getString("discount");
					gameInfo.is_bt = jsonObject.getString("is_bt");
					gameInfo.fanli = jsonObject.getString("ratio");
					gameInfo.features = jsonObject.getString("features");
					applist.add(gameInfo);
				}
			} else {
				ToastUtil.showToast("后台返回状态" + code);
				applist = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析游戏fenlei出错", e.toString());
			applist = null;
		}
		return applist;
	}

	public static String DNSDis(String json) {

		return "";
	}

	// 获取资讯
	public static List<InformationBean> DNSInformation(String json) {
		Log.e("解析资讯", json);
		List<InformationBean> list = new ArrayList<InformationBean>();

		try {
			JSONObject jsonObject1 = new JSONObject(json);
			int code = jsonObject1.getInt("code");
			if (code == 200) { // 返回正常
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					InformationBean in = new InformationBean();
					in.id = jsonObject.getInt("id");
					in.title = jsonObject.getString("title");
					in.icon = jsonObject.getString("cover");
					in.time = MCUtils.getDataYMD(jsonObject.getString("create_time"));
					in.url = jsonObject.getString("url");
					in.introduce = jsonObject.getString("description");
					list.add(in);
				}
			} else { // 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("资讯返回码", return_code);
				list = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析资讯异常", e.toString());
			list = null;
		}

		return list;
	}

	// 商品详情
	public static ShopDetBean DNSshopdet(String json) {
		Log.e("商品详情json", json);
		ShopDetBean shop = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// 返回码
			int code = jsonObject.getInt("code");
			if (code == 200) { // 返回正常
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				shop = new ShopDetBean();
				shop.icon = jsonObject2.getString("cover");
				shop.name = jsonObject2.getString("good_name");
				shop.jifen = jsonObject2.getString("price");
				shop.xiangqing = jsonObject2.getString("good_info");
				shop.shuliang = jsonObject2.getString("number");
				shop.xushi = jsonObject2.getInt("good_type");
			} else { // 返回码值不为200，访问错误
				String msg = ErrorCodeUtils.getErrorCode(code);
				Log.e("商品详情返回码", msg);
				shop = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析商品详情出错", e.toString());
			shop = null;
		}
		return shop;
	}

	// 用户注册
	public static int DNSRegister(String s) {
		// 返回内容含token，只记录长度
		Log.e("注册返回json长度", String.valueOf(s.length()));
		UserInfo userInfo;
		JSONObject jsonObject;
		int code = 0;
		try {
			jsonObject = new JSONObject(s);
			code = jsonObject.getInt("code");
			// The value is discarded, but a missing "msg" still throws. The method then returns
			// the code it already read and skips the save.
			jsonObject.getString("msg");
			if (code == 200) {
				JSONObject data = jsonObject.getJSONObject("data");
				userInfo = new UserInfo();
				userInfo.account = data.getString("account");
				userInfo.nickname = data.getString("nickname");
				userInfo.token = data.getString("token");
				userInfo.sex = data.getInt("sex");
				// The stored user is always written with local id 1, so there is at most one row
				// in the database.
				userInfo.id = 1; // 本地ID
				DbManager fdb = DbUtils.getDB();
				// Deleting every UserInfo row before the save means no fields from a previous
				// account can survive into the new one.
				fdb.delete(UserInfo.class);
				fdb.saveOrUpdate(userInfo);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析注册返回出错", e.toString());
		}

		return code;
	}

	// 绑定平台币记录
	public static List<BangbiBean> DNSBBJL(String s) {
		Log.e("绑定平台币记录json", s);
		List<BangbiBean> bangbi = new ArrayList<BangbiBean>();
		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					BangbiBean in = new BangbiBean();
					in.name = jsonObject.getString("game_name");
					in.yue = jsonObject.getString("bind_balance");
					bangbi.add(in);
				}
			} else {
				Log.e("绑币管理:", ErrorCodeUtils.getErrorCode(code));
				bangbi = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析绑定记录异常", e.toString());
			bangbi = null;
		}

		return bangbi;
	}

	// 提现记录
	public static List<TixianRecordBean> DNSTIXIAN(String s) {
		Log.e("提现记录json", s);
		List<TixianRecordBean> list = new ArrayList<TixianRecordBean>();
		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					TixianRecordBean in = new TixianRecordBean();
					in.amount = jsonObject.getString("amount");
					in.status = jsonObject.getString("status");
					in.time = jsonObject.getString("time");
					// getString never returns null, so equals is safe on the value. For example,
					// "0" shows as 处理中, "1" shows as 已提现, and any other value such as "2" shows as
					// 未知状态.
					if (in.status.equals("0")) {
						in.status = "处理中";
					} else if (in.status.equals("1")) {
						in.status = "已提现";
					} else {
						in.status = "未知状态";
					}
					list.add(in);
				}
			} else {
				Log.e("提现记录:", ErrorCodeUtils.getErrorCode(code));
				list = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析提现记录异常", e.toString());
			list = null;
		}

		return list;
	}

	// 获得积分记录
	public static List<JiFenBean> DNSJfHq(String s) {
		Log.e("获得积分记录json", s);
		List<JiFenBean> list = new ArrayList<JiFenBean>();

		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");

				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					JiFenBean in = new JiFenBean();
					in.name = jsonObject.getString("name");
					in.time = jsonObject.getString("create_time");
					in.jifen = jsonObject.getString("point");
					list.add(in);
				}
			} else {
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("获得积分返回码", return_code);
				list = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析获得积分记录异常", e.toString());
			list = null;
		}

		return list;
	}

	// 使用积分记录
	public static JiFenBeanNew DNSJfSy(String s) {
		Log.e("使用积分记录json", s);
		JiFenBeanNew newjifen = new JiFenBeanNew();
		List<JiFenBean> list = new ArrayList<JiFenBean>();
		newjifen.setList(list);
		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				// The total is stored in the static field before the items are parsed. For
				// example, a call that reads "120" followed by a call that gets code 500 returns
				// "120" both times.
				total = jsonObject1.getString("total");
				JSONArray data = jsonObject1.getJSONArray("data");

				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					JiFenBean in = new JiFenBean();
					in.name = jsonObject.getString("good_name");
					in.time = jsonObject.getString("create_time");
					in.jifen = jsonObject.getString("pay_amount");
					in.shu = jsonObject.getString("number");
					in.type = jsonObject.getString("good_type");
					in.id = jsonObject.getInt("id");
					list.add(in);
				}

				newjifen.setList(list);
				newjifen.setTotal(total);
			} else {
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("使用积分返回码", return_code);
				newjifen.setTotal(total);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析使用积分记录异常", e.toString());
			newjifen.setTotal(total);
		}

		return newjifen;
	}

	// 我的收藏
	public static ArrayList<AppInfo> DNSSC(String s) {
		Log.e("我的收藏列表json", s);
		ArrayList<AppInfo> gameInfoList = new ArrayList<AppInfo>();
		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					AppInfo gameInfo = new AppInfo();
					JSONObject jsonObject = data.getJSONObject(i);
					gameInfo.id = jsonObject.getInt("id");
					gameInfo.name = jsonObject.getString("game_name");
					gameInfo.rating = (float) jsonObject.getInt("game_score");
					gameInfo.size = jsonObject.getString("game_size");
					gameInfo.iconurl = jsonObject.getString("icon");
					gameInfo.features = jsonObject.getString("features");
					gameInfo.DownNum = jsonObject.getInt("dow_num");
					gameInfo.is_bt = jsonObject.getString("is_bt");
					gameInfo.discount = jsonObject.getString("discount");
					gameInfo.canDownload = jsonObject.getInt("xia_status");
					gameInfoList.add(gameInfo);
				}
			} else {
				Log.e("我的收藏错误原因", ErrorCodeUtils.getErrorCode(code));

				gameInfoList = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析游戏列表出错", e.toString());
			gameInfoList = null;
		}
		return gameInfoList;

	}

	// 我的评论
	public static List<PinglunBean> DNSMyPinglun(String s, TextView v) {
		Log.e("我的评论json", s);
		List<PinglunBean> pinglunList = new ArrayList<PinglunBean>();
		JSONObject jsonObject1;
		try {
			jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONObject data1 = jsonObject1.getJSONObject("data");
				String count = data1.getString("count");
				v.setText("共" + count + "条评论");
				JSONArray data = data1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					PinglunBean in = new PinglunBean();
					in.name = jsonObject.getString("game_name");
					in.time = jsonObject.getString("create_time");
					in.icon = jsonObject.getString("head_img");
					in.conte = jsonObject.getString("comment");
					in.gameid = jsonObject.getString("game_id");
					in.is_bt = jsonObject.getString("is_bt");
					pinglunList.add(in);
				}
			} else { // 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("我的评论返回码:", return_code);
				pinglunList = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析我的评论异常", e.toString());
			pinglunList = null;
		}
		return pinglunList;
	}

	// 我的邀请
	public static List<MyYaoqingBean> DNSMyYaoqing(String s) {
		Log.e("我的邀请json", s);
		// This local result hides the static field of the same name, so that shared field is not
		// touched here.
		List<MyYaoqingBean> result = new ArrayList<MyYaoqingBean>();
		JSONObject jsonObject1;
		try {
			jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					MyYaoqingBean in = new MyYaoqingBean();
					in.account = jsonObject.getString("user_account");
					in.time = jsonObject.getString("create_time");
					in.qian = jsonObject.getString("award_coin");
					result.add(in);
				}

			} else { // 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("我的邀请", return_code);
				result = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析我的邀请异常", e.toString());
			result = null;
		}

		return result;

	}

	// 积分兑换记录
	public static List<JiFenBean> DNSDHJL(String s) {
		Log.e("积分记录json", s);
		List<JiFenBean> list = new ArrayList<JiFenBean>();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(s);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				JiFenBean in = new JiFenBean();
				in.jifen = jsonObject.getString("title");
				in.time = jsonObject.getString("cover_id");
				in.name = jsonObject.getString("cover_id");
				in.shu = jsonObject.getString("cover_id");
				list.add(in);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析积分记录异常", e.toString());
			list = null;
		}

		return list;

	}

	// 收货地址
	public static List<AddressBean> DNSAddress(String s) {
		Log.e("收货地址json", s);
		List<AddressBean> list = new ArrayList<AddressBean>();

		JSONObject jsonObject1;
		try {
			jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					AddressBean in = new AddressBean();
					in.phone = jsonObject.getString("phone");
					in.address = jsonObject.getString("address");
					in.name = jsonObject.getString("name");
					in.shiqu = jsonObject.getString("city");
					in.id = jsonObject.getInt("id");
					list.add(in);
				}

			} else {// 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("获取收货地址返回码", return_code);
				list = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析收货地址异常", e.toString());
			list = null;
		}
		return list;
	}

	// 保存收货地址
	public static boolean DNSSaveAddress(String s) {
		Log.e("保存收货地址json", s);
		JSONObject jsonObject;
		boolean success = false;
		try {
			jsonObject = new JSONObject(s);
			// 返回码
			int code = jsonObject.getInt("code");
			if (code == 200) {
				success = true;
			} else {
				ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(code));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析收货地址失败", e.toString());

		}

		return success;
	}

	// 单个礼包列表
	public static List<GiftInfo> DNSGiftList(String s) {
		Log.e("单个礼包列表json", s);
		List<GiftInfo> list = new ArrayList<GiftInfo>();

		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					GiftInfo in = new GiftInfo();
					in.gift_id = jsonObject.getInt("id");
					in.giftbag_name = jsonObject.getString("giftbag_name");
					in.icon = jsonObject.getString("icon");
					in.jieshao = jsonObject.getString("desribe");
					in.num = jsonObject.getString("novice_num");
					in.isCollect = jsonObject.getInt("status");
					list.add(in);
				}

			} else {// 返回码值不为200，访问错误
				Log.e("礼包返回状态值", "" + ErrorCodeUtils.getErrorCode(code));
				list = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析单个礼包列表异常", e.toString());
			list = null;
		}

		return list;
	}

	// fragment礼包列表
	public static List<GiftInfo> DNSFragmentGiftList(String s) {
		Log.e("Fragment礼包列表json", s);
		List<GiftInfo> list = new ArrayList<GiftInfo>();
		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					GiftInfo in = new GiftInfo();
					in.id = jsonObject.getInt("game_id");
					in.giftbag_name = jsonObject.getString("game_name");
					in.icon = jsonObject.getString("icon");
					in.num = jsonObject.getString("num");
					in.jieshao = jsonObject.getString("giftbag_name");
					list.add(in);
				}

			} else {// 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("礼包列表返回码", return_code);

				list = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析Fragment礼包列表异常", e.toString());
			list = null;
		}
		return list;

	}

	// 解析游戏分类=全部分类
	public static List<GameFenleiBean> DNSfenlei(String s) {
		Log.e("游戏分类json", s);
		List<GameFenleiBean> list = new ArrayList<GameFenleiBean>();

		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");

				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					GameFenleiBean in = new GameFenleiBean();
					in.id = jsonObject.getInt("id");
					in.num = jsonObject.getInt("game_num");
					in.name = jsonObject.getString("type_name");
					in.icon = jsonObject.getString("icon");
					list.add(in);
				}

			} else {
				String return_code = ErrorCodeUtils.getErrorCode(code);
				ToastUtil.showToast(return_code);
				list = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析游戏分类异常", e.toString());
			list = null;
		}

		return list;
	}

	// 即将开服列表
	public static ArrayList<AppInfo> DNSJiJiang(String json) {
		Log.e("解析即将开服列表", json);

		ArrayList<AppInfo> applist = new ArrayList<AppInfo>();

		try {
			JSONObject jsonObject1 = new JSONObject(json);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");

				for (int i = 0; i < data.length(); i++) {
					AppInfo gameInfo = new AppInfo();
					JSONObject jsonObject = data.getJSONObject(i);
					gameInfo.id = jsonObject.getInt("game_id");
					gameInfo.name = jsonObject.getString("game_name");
					gameInfo.time = jsonObject.getString("start_time");
					gameInfo.kaifu = jsonObject.getString("server_name");
					gameInfo.packname = jsonObject.getString("pack_name");
					gameInfo.url = jsonObject.getString("down_url");
					gameInfo.iconurl = jsonObject.getString("icon");
					gameInfo.canDownload = jsonObject.getInt("xia_status");
					gameInfo.DownNum = jsonObject.getInt("dow_num");
					gameInfo.is_bt = jsonObject.getString("is_bt");
					gameInfo.discount = jsonObject.getString("discount");
					gameInfo.rating = Float.valueOf(jsonObject.getString("ratio"));
					applist.add(gameInfo);
				}

			} else { // 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("开服返回码", return_code);

				applist = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析即将开服出错", e.toString());
			applist = null;
		}
		return applist;
	}

	// 区服信息
	public static ArrayList<StartFuBean> DNSQUfu(String json) {
		Log.e("解析区服信息列表", json);

		ArrayList<StartFuBean> list = new ArrayList<StartFuBean>();

		try {
			JSONObject jsonObject1 = new JSONObject(json);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					StartFuBean info = new StartFuBean();
					JSONObject jsonObject = data.getJSONObject(i);
					info.time = jsonObject.getString("start_time");
					info.qu = jsonObject.getString("server_name");
					list.add(info);
				}

			} else { // 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("游戏详情内区服状态值", return_code);
				list = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析区服信息出错", e.toString());
			list = null;
		}
		return list;
	}

	// 游戏评论
	public static ArrayList<PinglunBean> DNSPinglun(String json) {
		Log.e("游戏评论json", json);

		ArrayList<PinglunBean> list = new ArrayList<PinglunBean>();

		try {
			JSONObject jsonObject1 = new JSONObject(json);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONObject getobj = jsonObject1.getJSONObject("data");
				JSONArray data = getobj.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					PinglunBean info = new PinglunBean();
					JSONObject jsonObject = data.getJSONObject(i);
					info.icon = jsonObject.getString("head_img");
					info.name = jsonObject.getString("nickname");
					info.conte = jsonObject.getString("comment");
					info.time = jsonObject.getString("create_time");
					list.add(info);
				}

			} else { // 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("游戏评论状态值", return_code);
				list = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析游戏评论出错", e.toString());
			list = null;
		}
		return list;
	}

	// 折扣专区
	public static ArrayList<AppInfo> DNSZheKou(String json) {
		Log.e("折扣专区游戏列表", json);
		ArrayList<AppInfo> applist = new ArrayList<AppInfo>();

		try {
			JSONObject jsonObject1 = new JSONObject(json);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");

				for (int i = 0; i < data.length(); i++) {
					AppInfo gameInfo = new AppInfo();
					JSONObject jsonObject = data.getJSONObject(i);
					gameInfo.id = jsonObject.getInt("id");
					gameInfo.name = jsonObject.getString("game_name");
					gameInfo.iconurl = jsonObject.getString("icon");
					gameInfo.DownNum = jsonObject.getInt("dow_num");
					gameInfo.rating = (float) jsonObject.getInt("game_score");
					gameInfo.packname = jsonObject.getString("pack_name");
					gameInfo.size = jsonObject.getString("game_size");
					gameInfo.is_bt = jsonObject.getString("is_bt");
					gameInfo.features = jsonObject.getString("features");
					gameInfo.discount = jsonObject.getString("discount");
					applist.add(gameInfo);
				}

			} else { // 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("折扣专区返回码", return_code);

				applist = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析折扣游戏出错", e.toString());
			applist = null;
		}
		return applist;
	}

	// 获取折扣
	public static Double DNSDiscount(String json) {
		Log.e("获取折扣json", json);

		double dis = 10;

		try {
			JSONObject jsonObject1 = new JSONObject(json);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				// getDouble also accepts a numeric string such as "8.5". Text that is not numeric
				// throws JSONException and gives the default of 10.
				Double da = jsonObject1.getDouble("data");
				BigDecimal b = new BigDecimal(da);
				dis = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			} else { // 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				ToastUtil.showToast(return_code);
				dis = 10;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			dis = 10;
			Log.e("获取折扣错误", e.toString());
		}

		return dis;

	}

	// 可代充游戏列表
	public static List<LinkAgeInfo> DNSGameCanPay(String s) {
		Log.e("获取可代充游戏列表json", s);

		List<LinkAgeInfo> gameInfoList = new ArrayList<LinkAgeInfo>();

		LinkAgeInfo item;
		JSONObject jsonObject;
		JSONArray jsonArray;
		try {
			jsonObject = new JSONObject(s);
			int code = jsonObject.getInt("code");
			if (code == 200) {
				jsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) { // 循环存储每条数据
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					item = new LinkAgeInfo();
					item.id = jsonObject2.getInt("game_id");
					String game_name = jsonObject2.getString("game_name");
					item.name = Utils.getJieQu(game_name);
					gameInfoList.add(item);
				}
			} else { // 返回码值不为200，访问错误
				String msg = ErrorCodeUtils.getErrorCode(code);
				Log.e("获取代充游戏返回码", msg);
				gameInfoList = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("获取可代充游戏列表json出错", e.toString());
			gameInfoList = null;
		}
		return gameInfoList;

	}

	// 发表游戏评论
	public static boolean DNSPiNGLUN(String json) {
		Log.e("发表游戏评论json", json);
		boolean success = false;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			// 返回码
			int status = jsonObject.getInt("code");
			if (status == 200) {
				success = true;
				ToastUtil.showToast("评论成功，审核中...");
			} else {
				String msg = ErrorCodeUtils.getErrorCode(status);
				ToastUtil.showToast(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析游戏评论失败", e.toString());
		}
		return success;
	}

	// 用户登录
	public static int DNSLogin(String s) {
		// 返回内容含token，只记录长度
		Log.e("用户登录json长度", String.valueOf(s.length()));
		UserInfo user;
		JSONObject jsonObject;
		int code = 0;
		try {
			jsonObject = new JSONObject(s);
			code = jsonObject.getInt("code");
			jsonObject.getString("msg");
			if (code == 200) {
				user = new UserInfo();
				JSONObject data = jsonObject.getJSONObject("data");
				user.account = data.getString("account");
				user.nickname = data.getString("nickname");
				user.tou = data.getString("head_img");
				user.balance = data.getString("balance");
				user.token = data.getString("token");
				user.id = 1; // 本地ID
				DbManager fdb = DbUtils.getDB();
				fdb.delete(UserInfo.class);
				fdb.saveOrUpdate(user);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("解析用户登录失败", e.toString());
		}
		return code;
	}

	// 忘记密码
	public static boolean DNSForget(String json) {
		Log.e("忘记密码json", json);
		JSONObject jsonObject;
		boolean success = false;
		try {
			jsonObject = new JSONObject(json);
			// 返回码
			int status = jsonObject.getInt("code");
			if (status == 200) {
				success = true;
				ToastUtil.showToast("密码修改成功");
			} else {
				ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(status));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("忘记密码json", json);
		}
		return success;
	}

	// 修改用户信息
	public static boolean DNSGengxin(String s) {
		Log.e("更新用户信息json", s);
		boolean success = true;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(s);
			int code = jsonObject.getInt("code");
			if (code == 200) {
				UserInfo user;
				user = Utils.getLoginUser();
				JSONObject data = jsonObject.getJSONObject("data");
				user.account = data.getString("account");
				user.nickname = data.getString("nickname");
				user.tou = data.getString("head_img");
				user.balance = data.getString("balance");
				user.phone = data.getString("phone");
				user.sex = data.getInt("sex");
				user.id = 1; // 本地ID
				DbManager fdb = DbUtils.getDB();
				fdb.delete(UserInfo.class);
				fdb.saveOrUpdate(user);
				ToastUtils.showShortToast("修改成功");
			} else {
				ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(code));
				success = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("更新用户信息json", s);
			success = false;
		}

		return success;
	}

	// 游戏详情页面
	public static AppInfo DNSGameDel(String s) {
		Log.e("游戏详情页面json", s);
		AppInfo gameInfo = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(s);
			int code = jsonObject.getInt("code");
			if (code == 200) {
				JSONObject data = jsonObject.getJSONObject("data");
				gameInfo = new AppInfo();
				gameInfo.name = data.getString("game_name");
				gameInfo.iconurl = data.getString("icon");
				gameInfo.DownNum = data.getInt("dow_num");
				gameInfo.id = data.getInt("id");// AppInfo里的id
				gameInfo.Collection = data.getInt("is_collect");
				gameInfo.size = data.getString("game_size");
				gameInfo.introduce = data.getString("introduction");
				gameInfo.features = data.getString("features");
				gameInfo.fanli = data.getString("ratio");
				gameInfo.discount = data.getString("discount");
				gameInfo.rating = (float) data.getInt("game_score");
				gameInfo.canDownload = data.getInt("xia_status");
				gameInfo.is_bt = data.getString("is_bt");
				JSONArray jietu = data.getJSONArray("screenshot");
				for (int i = 0; i < jietu.length(); i++) {
					gameInfo.jietu.add(jietu.getString(i));
				}
			} else {
				ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
				gameInfo = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析游戏详情页面异常", e.toString());
			gameInfo = null;
		}

		return gameInfo;

	}

	// 修改密码
	public static boolean DNSChagePass(String s) {
		Log.e("修改密码json", s);
		JSONObject jsonObject;
		boolean success = false;
		try {
			jsonObject = new JSONObject(s);
			// 返回码
			int status = jsonObject.getInt("code");
			if (status == 200) {
				success = true;
				ToastUtil.showToast("修改成功");
			} else {
				ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(status));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return success;
	}

	// 是否收藏
	public static boolean DNSShou(String json) {
		Log.e("是否收藏json", json);
		boolean success = false;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			// 返回码
			int status = jsonObject.getInt("code");
			if (status == 200) {
				success = true;
			} else {
				String msg = ErrorCodeUtils.getErrorCode(status);
				ToastUtil.showToast(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("是否收藏出错", e.toString());
		}
		return success;
	}

	// 领取激活码
	public static String DNSLingQu(String json) {
		Log.e("领取激活码json", json);
		JSONObject jsonObject;
		String code = null;
		try {
			jsonObject = new JSONObject(json);
			// 返回码
			int status = jsonObject.getInt("code");
			if (status == 200) {
				code = jsonObject.getString("data");
			} else {
				String return_code = ErrorCodeUtils.getErrorCode(status);
				ToastUtil.showToast(return_code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return code;
	}

	// 验证身份证号真实姓名
	public static boolean DNSYanZheng(String s) {
		Log.e("验证身份证号真实姓名json", s);
		boolean success = false;
		try {
			JSONObject jsonObject = new JSONObject(s);
			int code = jsonObject.getInt("code");
			if (code == 200) {
				JSONObject obj = jsonObject.getJSONObject("data");
				UserInfo user;
				user = Utils.getLoginUser();
				user.age_status = obj.getInt("age_status");
				user.real_name = obj.getString("real_name");
				user.idcard = obj.getString("idcard");
				DbManager fdb = DbUtils.getDB();
				fdb.saveOrUpdate(user);
				ToastUtil.showToast("提交成功");
				success = true;
			} else {
				String msg = ErrorCodeUtils.getErrorCode(code);
				ToastUtil.showToast(msg);
			}
		} catch (Exception e) {
			Log.d("验证身份证号真实姓名失败", e.toString());
		}

		return success;
	}

	// 礼包记录
	public static List<GiftInfo> DNSGiftJL(String s) {
		Log.e("礼包记录json", s);
		List<GiftInfo> list = new ArrayList<GiftInfo>();

		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					GiftInfo in = new GiftInfo();
					in.giftbag_name = jsonObject.getString("gift_name");
					in.game_name = jsonObject.getString("game_name");
					in.icon = jsonObject.getString("icon");
					in.start_time = jsonObject.getString("start_time");
					in.end_time = jsonObject.getString("end_time");
					in.jihuoma = jsonObject.getString("novice");
					in.gift_id = jsonObject.getInt("gift_id");
					list.add(in);
				}

			} else { // 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("礼包记录状态值", "" + return_code);
				list = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析礼包记录异常", e.toString());
			list = null;
		}

		return list;

	}

	// 商品列表
	public static List<ShopBean> DNSShopList(String s) {
		Log.e("商品列表json", s);
		List<ShopBean> list = new ArrayList<ShopBean>();

		try {
			JSONObject jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONArray data = jsonObject1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					ShopBean in = new ShopBean();
					in.id = jsonObject.getInt("id");
					in.name = jsonObject.getString("good_name");
					in.icon = jsonObject.getString("cover");
					in.price = jsonObject.getString("price");
					list.add(in);
				}

			} else { // 返回码值不为200，访问错误
				Log.e("商品列表状态值", "" + ErrorCodeUtils.getErrorCode(code));
				list = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析商品列表异常", e.toString());
			list = null;
		}

		return list;
	}

	// 默认收货地址
	public static AddressBean DNSDefAddress(String s) {
		Log.e("默认收货地址json", s);
		AddressBean address = null;

		JSONObject jsonObject1;
		try {
			jsonObject1 = new JSONObject(s);
			int code = jsonObject1.getInt("code");
			if (code == 200) {
				JSONObject data = jsonObject1.getJSONObject("data");
				address = new AddressBean();
				address.phone = data.getString("phone");
				address.address = data.getString("address");
				address.name = data.getString("name");
				address.shiqu = data.getString("city");
				address.id = data.getInt("id");
			} else {// 返回码值不为200，访问错误
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("默认收货地址返回码", return_code);
				address = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析收货地址异常", e.toString());
			address = null;
		}
		return address;
	}

	// 购买商品
	public static boolean DNSBuyshop(String s) {
		Log.e("购买商品json", s);
		boolean success = false;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(s);
			// 返回码
			int code = jsonObject.getInt("code");
			if (code == 200) {
				success = true;
			} else {
				String return_code = ErrorCodeUtils.getErrorCode(code);
				ToastUtil.showToast(return_code);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("解析购买商品异常", s);
		}
		return success;

	}

	// 获取分享
	public static ShareInfo DNSShare(String s) {
		Log.e("获取分享json", s);
		ShareInfo shareinfo = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(s);
			// 返回码
			int code = jsonObject.getInt("code");
			if (code == 200) {
				JSONObject data = jsonObject.getJSONObject("data");
				shareinfo = new ShareInfo();
				shareinfo.title = data.getString("title");
				shareinfo.logoUrl = data.getString("icon");
				shareinfo.text = data.getString("content");
				shareinfo.shareUrl = data.getString("url");
			} else {
				String return_code = ErrorCodeUtils.getErrorCode(code);
				Log.e("获取分享信息返回码", return_code);
				shareinfo = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			shareinfo = null;
		}

		return shareinfo;
	}

}
