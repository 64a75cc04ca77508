/*
 * Holds the app's server endpoints and a few fixed strings and service class names, plus one POST
 * helper that every caller can share. Most endpoints are the URL base joined with a path, so
 * changing URL moves them all. POST turns a map into form fields, can Base64-encode each value,
 * always adds a promote_id from FileUtil, and sends the request through xUtils. Whatever happens,
 * the result comes back to the caller's Handler as a Message: what 1 carries the response text in
 * obj, and what 2 means the request or its decoding failed.
 */
package http;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.zaldarex.Tools.FileUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpCom {
	public static final String  FileName="XTAPP";
	/**
	 * Base prefix for most endpoint constants below. WFTpay, ChageAddressURL and TouXiangURL are
	 * full literals, so they stay the same if this prefix changes.
	 */
	public static final String URL="https://app.lewan.example/app.php/";//接口主地址
	public static final String WFTpay="https://app.lewan.example/app.php/";//微富通地址
	public static final String ChageAddressURL="https://app.lewan.example/app.php/UserAddress/set_default";//更改默认地址
	public static final String TouXiangURL="https://app.lewan.example/app.php/Files/upload_head";//头像上传
	public static final String UserURL=URL+"user/update_user";//用户信息
	public static final String UserLoginURL=URL+"user/user_login";//登入
	/**
	 * UserChagePassURL and UserForgetPassURL point to the same path, as do ShopJiLuUrl and
	 * MyDHJLURL, so changing one does not change its twin.
	 */
	public static final String UserChagePassURL=URL+"user/forget_password";//修改密码
	public static final String UserForgetPassURL=URL+"user/forget_password";//忘记密码
	public static final String UserForgetPassmsgURL=URL+"user/forget_send_msg";//忘记密码短信
	public static final String UserInfoUrl=URL+"user/get_user_info";//获取用户信息
	public static final String AccountResgiterURL=URL+"user/user_register";//账号注册
	public static final String PhoneResgiterURL=URL+"user/user_phone_register";//手机注册
	public static final String PasswordURL=URL+"user/change_pwd";//修改密码
	public static final String YanzhengURL=URL+"user/send_msg";//验证码
	public static final String TopTuURL=URL+"Adv/get_slider";//轮播图
	public static final String ShoplieUrl=URL+"PointShop/get_lists";//积分商城列表
	public static final String ShopJiLuUrl=URL+"PointShop/get_user_buy_record";//兑换记录
	public static final String MyDHJLURL=URL+"PointShop/get_user_buy_record";//兑换记录
	public static final String ShopDetUrl=URL+"PointShop/get_data";//兑换礼物详情
	public static final String JifenDuiURL=URL+"PointShop/point_convert_coin";//积分兑换平台币
	public static final String BuyShopUrl=URL+"PointShop/buy";//礼物兑换
	public static final String RankingURL=URL+"game/get_game_rank_lists";//排行榜
	public static final String TuijianweiURL=URL+"game/get_app_sort_lists";//推荐位
	public static final String GameFenURL=URL+"Game/get_game_type_lists1";//游戏分类
	public static final String GameFenDelURL=URL+"Game/get_game_lists_by_type";//游戏分类详情
	public static final String Information=URL+"Article/get_article_lists";//资讯列表
	public static final String AllInformation=URL+"Article/get_all_active_article";//全部活动资讯
	public static final String GameDetUrl=URL+"Game/get_game_detail";//游戏详情
	public static final String ShouCangUrl=URL+"Game/collect_game";//收藏
	public static final String SCURL=URL+"Game/my_collect_game";//我的收藏
	public static final String GameDetGiftUrl=URL+"Gift/get_gift_lists";//游戏详情礼包
	public static final String GameDetKaifuUrl=URL+"Server/get_server_lists";//游戏详情开服列表
	public static final String DiscountURL=URL+"Game/get_game_recharge_discount";//获取游戏折扣额度
	public static final String GameDetPingLunUrl=URL+"comment/get_comment";//游戏评论
	public static final String GameDetFBPLUrl=URL+"comment/add_comment";//发表评论
	public static final String GetdownURL=URL+"Down/down";//下载
	public static final String JFZNURL=URL+"Point/point_guide";//积分指南
	public static final String JFJLURL=URL+"Point/get_user_data";//积分记录
	public static final String ZJifenURL=URL+"Point/get_user_spend_point";//总积分
	public static final String BBJLURL=URL+"User/get_user_bind_coin";//绑定币记录
	public static final String DCGameURL=URL+"Game/get_user_recharge_game";//用户充值过的游戏
	public static final String SignURL=URL+"Point/sign_in";//签到
	public static final String JifenXinURL=URL+"Point/get_sign_in";//积分信息
	public static final String ShanPingURL=URL+"user/open_picture";//开屏图
	public static final String LingQuUrl=URL+"Gift/get_novice";//领取新手礼包
	public static final String MyYaoqingURL=URL+"Share/get_my_invite_record";//我的邀请记录
	public static final String TXJLURL=URL+"Share/get_tixian_list";//提现记录
	public static final String DoTixianUrl=URL+"Share/tixian";//提现
	public static final String TixianUrl=URL+"Share/get_user_ketixian";//可提现金额
	public static final String ShareURL=URL+"Share/get_share_url";//分享链接
	public static final String MyGiftURL=URL+"Gift/get_my_gift_record";//我的礼包
	public static final String MyPinglunURL=URL+"Comment/my_comment_all";//我的评论
	public static final String DelAddressURL=URL+"UserAddress/delete";//删除地址
	public static final String DelGiftURL=URL+"Gift/delete_gift_record";//删除礼包记录
	public static final String DefaultAddressURL=URL+"UserAddress/get_default";//获取默认地址
	public static final String BuyShopDetUrl=URL+"PointShop/get_buy_record_detail";//兑换记录详情
	public static final String HuoQuAddressURL=URL+"UserAddress/get_lists";//获取地址
	public static final String SaveAddressURL=URL+"UserAddress/add";//添加地址
	public static final String BJAddressURL=URL+"UserAddress/edit";//编辑地址
	public static final String YaoURL=URL+"Share/get_user_invite_info";//邀请信息
	public static final String RenZheng=URL+"User/idcard_change";//认证申请
	public static final String GameFanliUrl=URL+"Game/get_fanli_url";//游戏返利
    public static final String PayUrl=URL+"Pay/recharge";    //充值
	public static final String VisonURL=URL+"Base/about_us";//关于我们
    public static  final  String GameShareURL=URL+"Game/get_share_info";    //游戏分享
	public static  final  String WenShareURL=URL+"Article/get_share_info";    //文章分享
	public static  final  String ShareJifenUrl=URL+"Point/add_point_by_type";    //按类型增加积分
	public static  final  String SreachUrl=URL+"Game/get_game_lists_by_name";    //搜索游戏
	public static  final  String GiftSreachURL=URL+"Gift/gift_lists_num";    //搜索礼包
	public static  final  String GiftDetURL=URL+"Gift/get_detail";    //礼包详情
	public static  final  String SearchServerURL=URL+"Server/get_lists_by_game_name";    //搜索开服
	public static  final  String StartServerURL=URL+"Server/get_lists";    //开服
	public  static final String AppId="YOUR_WECHAT_APP_ID";//AppId
	/**
	 * Built in the "class <name>" form that Class.toString() gives. Like DownServer and
	 * TimeServer, it calls x.app() while the class loads, so xUtils must be set up before HttpCom
	 * is first used.
	 */
	public static final String DownloadCenter="class "+x.app().getPackageName()+".activity.four.DownloadActivity";//下载管理界面
	public static String guize="活动规则解释权归乐玩游戏所有";
	public static String fenxiang="邀请您的好友在乐玩游戏下载游戏并进行现金充值，您将会获得充值支付金额5%的现金邀请奖励，每位好友给您的奖励100现金封顶，邀请人数不限";
	public static String XieYi="http://app.lewan.example/media.php?s=/Article/agreement.html";
	public static String DownServer=x.app().getPackageName()+".manager.DownloadManager";//下载服务
	public static String TimeServer=x.app().getPackageName()+".manager.TimeService";//计时服务

	/**
	 * 发起POST网络请求
	 */
	static private FileUtil fileUtil;
	/**
	 * map may be null, and then only promote_id is sent. isjiami controls both how the values are
	 * encoded going out and whether onSuccess Base64-decodes the reply.
	 */
	public static void POST(final Handler handler, String url, Map<String, String> map, final boolean isjiami) {
		RequestParams params = new RequestParams(url);
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (isjiami) {
					// Base64.DEFAULT wraps its output and ends it with a newline. For example, the
					// value "abc" is sent as "YWJj\n". With encoding on, a null value in the map
					// throws here.
					String base64 = Base64.encodeToString(entry.getValue().getBytes(), Base64.DEFAULT);
					params.addBodyParameter(entry.getKey(), base64);
				} else {
					params.addBodyParameter(entry.getKey(), entry.getValue());
				}
			}
		}
		// A single FileUtil is created on the first call and then shared by every later request.
		if(fileUtil==null) {
			fileUtil=new FileUtil();
		}
		final String promoteId = fileUtil.getPromoteId();
		Log.e("获取渠道ID",promoteId+"");
		// Added after the map fields, so it overrides any promote_id entry the caller put in the
		// map.
		params.addBodyParameter("promote_id", promoteId);
		// This one Message is shared by all the callbacks below. Each callback sets what before it
		// sends.
		final Message msg = new Message();
		x.http().post(params, new Callback.CacheCallback<String>() {
			// The cached body is always Base64-decoded, whatever isjiami is. Returning true
			// accepts the cached value.
			public boolean onCache(String json) {
				msg.what = 1;
				try {
					msg.obj = new String(Base64.decode(json, Base64.DEFAULT), "utf-8");
					handler.sendMessage(msg);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					Log.e("POST+json缓存回调出错：",e.toString());
				}
				return true;
			}

			public void onSuccess(String json) {
				msg.what = 1;
				try {
					if (isjiami) {
						Log.e("返回数据",json);
						msg.obj = new String(Base64.decode(json, Base64.DEFAULT), "utf-8");
						handler.sendMessage(msg);
					} else {
						// Strips a leading U+FEFF byte-order mark so that the JSON parsers
						// downstream see "{" as the first character.
						if (json != null && json.startsWith("\uFEFF")) {
							json = json.substring(1);
						}
						msg.obj = json;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Log.e("POST+json成功回调出错：",e.toString());
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}

			// A network failure or an HTTP error is reported as what 2. The throwable is only
			// logged and is not passed to the handler.
			public void onError(Throwable throwable, boolean b) {
				Log.e("POST错误信息",throwable.toString());
				msg.what = 2;
				handler.sendMessage(msg);
			} 
			public void onCancelled(Callback.CancelledException e) {}
			public void onFinished() {}
		});
	}
}
