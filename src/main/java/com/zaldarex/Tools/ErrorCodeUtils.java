/*
 * Turns a numeric result code into a Chinese message for display. Each code from 1001 to 1125 has
 * its own case, and any other value falls through to the default "unknown error" text. The method
 * is a plain lookup that keeps no state.
 */
package com.zaldarex.Tools;

public class ErrorCodeUtils {
    /**
     * Every path through the switch, including default, assigns a message, so the result is never
     * null or empty. Several codes share identical text, so the code cannot be recovered from the
     * message alone.
     */
    public static  String getErrorCode (int ErrorCode){
        String errorInfo = "";
        switch (ErrorCode) {
            // Codes 1001 to 1007 cover request checks and login: empty data, failed signature or
            // token checks, a missing or disabled user, wrong passwords and an unknown username.
            case 1001:
                errorInfo = "数据不能为空";
                break;
            case 1002:
                errorInfo = "Sign验证失败";
                break;
            case 1003:
                errorInfo = "Token验证失败";
                break;
            case 1004:
                errorInfo = "用户不存在或被禁用";
                break;
            case 1005:
                errorInfo = "密码错误";
                break;
            // 1006 reports a wrong original password, while 1005 reports a wrong password in
            // general.
            case 1006:
                errorInfo = "原密码输入不正确";
                break;
            case 1007:
                errorInfo = "用户名不存在";

                break;
            // Codes 1008 to 1010 report that SMS sending or payment is not configured, and that a
            // code failed to send and must be requested again.
            case 1008:
                errorInfo = "没有配置短信发送";

                break;
            case 1009:
                errorInfo = "没有配置支付";

                break;
            case 1010:
                errorInfo = "验证码发送失败，请重新获取";

                break;
            case 1011:
                errorInfo = "充值金额有误";

                break;
            case 1012:
                errorInfo = "修改失败";

                break;
            case 1013:
                errorInfo = "解绑失败";

                break;
            // 1014 and 1015 are gift-pack outcomes: already claimed, and no gift pack (activation
            // code) available.
            case 1014:
                errorInfo = "您已领取过该礼包";
                break;
            case 1015:
                errorInfo = "暂无礼包（激活码）";
                break;
            case 1016:
                errorInfo = "邮箱不能为空";
                break;
            case 1017:
                errorInfo = "用户已存在";
                break;
            case 1018:
                errorInfo = "发送失败";
                break;
            // Codes 1019 to 1024 follow the verification-code flow: code empty, none requested
            // yet, code expired, code wrong, registration failed and codes sent too often.
            case 1019:
                errorInfo = "验证码不能为空";
                break;
            case 1020:
                errorInfo = "请先获取验证码";
                break;
            case 1021:
                errorInfo = "验证码超时";
                break;
            case 1022:
                errorInfo = "验证码错误";
                break;
            case 1023:
                errorInfo = "注册失败";
                break;
            case 1024:
                errorInfo = "验证码发送过于频繁";
                break;
            case 1025:
                errorInfo = "用户名不合法";
                break;
            case 1026:
                errorInfo = "包含敏感字符";
                break;
            // 1027 returns the same registration-failed text as 1023, so a caller that compares
            // strings cannot tell the two apart.
            case 1027:
                errorInfo = "注册失败";
                break;
            // 1028 gives exactly the default unknown-error text, so on screen it looks the same as
            // an unmapped code.
            case 1028:
                errorInfo = "未知错误";
                break;
            case 1029:
                errorInfo = "手机号不能为空";
                break;
            case 1030:
                errorInfo = "UC用户无法更改";
                break;
            case 1031:
                errorInfo = "更新失败";
                break;
            // 1032 tells the user that the saved information has expired and a fresh login is
            // needed.
            case 1032:
                errorInfo = "信息过期，请重新登录";
                break;
            // 1033, 1034 and 1082 all map to the same no-data text, and 1061 and 1064 both map to
            // the same no-records text.
            case 1033:
                errorInfo = "暂无数据";
                break;
            case 1034:
                errorInfo = "暂无数据";
                break;
            // 1035 and 1045 both report an empty server-opening list.
            case 1035:
                errorInfo = "开服列表为空";
                break;
            case 1036:
                errorInfo = "评论太长";
                break;
            case 1037:
                errorInfo = "暂无评论";
                break;
            case 1038:
                errorInfo = "UC用户不支持";
                break;
            case 1039:
                errorInfo = "该用户未绑定手机号";
                break;
            // Codes 1040 to 1044 concern games: empty game type, no games, missing game name, a
            // failed operation and a game that is not in favorites.
            case 1040:
                errorInfo = "游戏类型为空";
                break;
            case 1041:
                errorInfo = "没有游戏";
                break;
            case 1042:
                errorInfo = "游戏名称不能为空";
                break;
            case 1043:
                errorInfo = "操作失败";
                break;
            case 1044:
                errorInfo = "未收藏游戏";
                break;
            case 1045:
                errorInfo = "开服列表为空";
                break;
            case 1046:
                errorInfo = "暂无文章";
                break;
            case 1047:
                errorInfo = "暂无礼包记录";
                break;
            case 1048:
                errorInfo = "游戏版本错误";
                break;
            case 1049:
                errorInfo = "地址错误";
                break;
            case 1050:
                errorInfo = "未上传原包";
                break;
            // 1051 and 1054 both return delete-failed, while 1052 and 1053 cover add and edit
            // failures.
            case 1051:
                errorInfo = "删除失败";
                break;
            case 1052:
                errorInfo = "添加失败";
                break;
            case 1053:
                errorInfo = "编辑失败";
                break;
            case 1054:
                errorInfo = "删除失败";
                break;
            case 1055:
                errorInfo = "商品信息错误";
                break;
            // Codes 1055 to 1060 cover purchases and rewards: bad product data, no such payment
            // option, missing game, missing or disabled reward, already signed in today, and
            // purchase failure.
            case 1056:
                errorInfo = "暂无该支付选项";
                break;
            case 1057:
                errorInfo = "游戏不存在";
                break;
            case 1058:
                errorInfo = "此奖励不存在或被禁用";
                break;
            case 1059:
                errorInfo = "今日已签过";
                break;
            case 1060:
                errorInfo = "购买失败";
                break;
            case 1061:
                errorInfo = "暂无记录";
                break;
            case 1062:
                errorInfo = "数据不存在";
                break;
            // 1063 and 1108 both report too few points, and 1063 adds that the exchange failed.
            case 1063:
                errorInfo = "兑换失败：积分不足";
                break;
            case 1064:
                errorInfo = "暂无记录";
                break;
            case 1065:
                errorInfo = "上传失败";
                break;
            case 1066:
                errorInfo = "用户数据异常";
                break;
            case 1067:
                errorInfo = "短信数量已经使用完";
                break;
            case 1068:
                errorInfo = "连接接口失败";
                break;
            case 1069:
                errorInfo = "用户数据不匹配";
                break;
            case 1070:
                errorInfo = "用户数据更新失败";
                break;
            // 1071 is a configuration message about binding an official account on the WeChat open
            // platform, and it is returned as is.
            case 1071:
                errorInfo = "微信开放平台（open.weixin.qq.com）绑定公众号";
                break;
            case 1072:
                errorInfo = "数据获取失败！";
                break;
            case 1073:
                errorInfo = "已存在该uc用户名";
                break;
            case 1074:
                errorInfo = "修改信息不明确";
                break;
            case 1075:
                errorInfo = "UC用户数据异常";
                break;
            // Codes 1076 to 1081 are payment failures: low balance, status update failed, payment
            // failed, no payment account set, and an unclear payment method.
            case 1076:
                errorInfo = "余额不足";
                break;
            case 1077:
                errorInfo = "支付状态修改失败";
                break;
            case 1078:
                errorInfo = "支付失败";
                break;
            case 1079:
                errorInfo = "未设置支付账号";
                break;
            case 1080:
                errorInfo = "UC用户暂不支持";
                break;
            case 1081:
                errorInfo = "支付方式不明确";
                break;
            case 1082:
                errorInfo = "暂无数据";
                break;
            // 1083 reports that the WeChat login appid or appsecret is empty.
            case 1083:
                errorInfo = "微信登录appid/appsecret为空";
                break;
            case 1084:
                errorInfo = "未发送短信验证码";
                break;
            case 1085:
                errorInfo = "新密码和确认密码不一致";
                break;
            // Codes 1086 to 1091 cover real-name checks and account input: check not enabled, ID
            // number already used, duplicate username, empty account or password, bad parameters,
            // and a failed check.
            case 1086:
                errorInfo = "实名认证暂未开启";
                break;
            case 1087:
                errorInfo = "身份证号码已被使用!";
                break;
            case 1088:
                errorInfo = "用户名已存在!";
                break;
            case 1089:
                errorInfo = "账号或密码不能为空!";
                break;
            case 1090:
                errorInfo = "参数错误!";
                break;
            case 1091:
                errorInfo = "实名认证失败!";
                break;
            // Codes 1092 to 1094 are new-password rules: 6 to 20 characters, letters or digits
            // only, and different from the old password; 1085 covers a confirmation that does not
            // match.
            case 1092:
                errorInfo = "新密码长度在6-20个字符!";
                break;
            case 1093:
                errorInfo = "新密码由字母或数字组成!";
                break;
            case 1094:
                errorInfo = "新密码和旧密码不能一致!";
                break;
            // Codes 1095 to 1097 and code 1111 concern shipping addresses: duplicate address, save
            // failed, nothing to edit, and address not found.
            case 1095:
                errorInfo = "收货地址已存在!";
                break;
            case 1096:
                errorInfo = "保存失败!";
                break;
            case 1097:
                errorInfo = "不存在可以编辑的收货地址!";
                break;
            // Codes 1098 to 1105 cover phone binding: number already bound or not found, invalid
            // code, bad number, timeout, wrong code, and bind or unbind failure; 1125 asks the
            // user to unbind the current number first.
            case 1098:
                errorInfo = "该手机号已被绑定!";
                break;
            case 1099:
                errorInfo = "该手机号不存在!";
                break;
            // 1100, 1102 and 1103 mean much the same as 1020 to 1022 but use their own wording.
            case 1100:
                errorInfo = "验证码无效，请重新发送验证码!";
                break;
            case 1101:
                errorInfo = "手机号码不正确!";
                break;
            case 1102:
                errorInfo = "时间超时，请重新获取验证码!";
                break;
            case 1103:
                errorInfo = "验证码不正确，请重新输入!";
                break;
            case 1104:
                errorInfo = "绑定失败!";
                break;
            case 1105:
                errorInfo = "解绑失败!";
                break;
            // 1106 and 1107 are favorite and unfavorite failures; 1109 reports too little stock.
            case 1106:
                errorInfo = "收藏失败!";
                break;
            case 1107:
                errorInfo = "取消收藏失败!";
                break;
            case 1108:
                errorInfo = "积分不足!";
                break;
            case 1109:
                errorInfo = "库存不足!";
                break;
            case 1110:
                errorInfo = "姓名不符合规范!";
                break;
            case 1111:
                errorInfo = "用户地址不存在!";
                break;
            case 1112:
                errorInfo = "未开放注册!";
                break;
            // Codes 1113 to 1115 each report that one payment channel is switched off.
            case 1113:
                errorInfo = "支付宝支付未开启!";
                break;
            case 1114:
                errorInfo = "微信支付未开启!";
                break;
            case 1115:
                errorInfo = "竣付通支付未开启!";
                break;
            // 1116 means the activation codes have all been claimed, while 1015 only says none are
            // available.
            case 1116:
                errorInfo = "来晚一步，激活码被领光了~!";
                break;
            case 1117:
                errorInfo = "token数据错误!";
                break;
            // Codes 1118 to 1121 cover daily sign-in: already done today, feature closed, repeat
            // attempt and failure; 1059 and 1120 mean nearly the same as 1118.
            case 1118:
                errorInfo = "您今天已经签到过了，明天再来吧~!";
                break;
            case 1119:
                errorInfo = "签到功能已关闭!";
                break;
            case 1120:
                errorInfo = "已签到，不要重复签到!";
                break;
            case 1121:
                errorInfo = "签到失败!";
                break;
            // Codes 1122 to 1124 cover identity data: already submitted, invalid ID number, and a
            // failed check to retry later.
            case 1122:
                errorInfo = "该用户已经填写过身份数据!";
                break;
            case 1123:
                errorInfo = "身份证号码不正确!";
                break;
            case 1124:
                errorInfo = "认证失败 请稍后再试!";
                break;
            case 1125:
                errorInfo = "该用户已经绑定过手机号，请解绑后再来!";
                break;


                // Any code outside 1001 to 1125, including 0 and negatives, ends up here; for
                // example, getErrorCode(2000) returns the unknown-error text.
                default:
                    errorInfo = "未知错误";
        }
        return errorInfo;
    }
}
