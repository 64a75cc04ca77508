package com.zaldarex.Tools;

public class ErrorCodeUtils {
    /**
     * Maps a server error code to the Chinese message shown to the user. Only codes 1001 to 1125
     * have their own text; every other code, including 0 and negative values, falls to the
     * default.
     */
    public static  String getErrorCode (int ErrorCode){
        // Starts empty, but every path assigns a message, so the method never returns an empty
        // string.
        String erroeInfo = "";
        switch (ErrorCode) {
            case 1001:
                erroeInfo = "数据不能为空";
                break;
            case 1002:
                erroeInfo = "Sign验证失败";
                break;
            case 1003:
                erroeInfo = "Token验证失败";
                break;
            case 1004:
                erroeInfo = "用户不存在或被禁用";
                break;
            case 1005:
                erroeInfo = "密码错误";
                break;
            case 1006:
                erroeInfo = "原密码输入不正确";
                break;
            case 1007:
                erroeInfo = "用户名不存在";

                break;
            case 1008:
                erroeInfo = "没有配置短信发送";

                break;
            case 1009:
                erroeInfo = "没有配置支付";

                break;
            case 1010:
                erroeInfo = "验证码发送失败，请重新获取";

                break;
            case 1011:
                erroeInfo = "充值金额有误";

                break;
            case 1012:
                erroeInfo = "修改失败";

                break;
            case 1013:
                erroeInfo = "解绑失败";

                break;
            case 1014:
                erroeInfo = "您已领取过该礼包";
                break;
            case 1015:
                erroeInfo = "暂无礼包（激活码）";
                break;
            case 1016:
                erroeInfo = "邮箱不能为空";
                break;
            case 1017:
                erroeInfo = "用户已存在";
                break;
            case 1018:
                erroeInfo = "发送失败";
                break;
            case 1019:
                erroeInfo = "验证码不能为空";
                break;
            case 1020:
                erroeInfo = "请先获取验证码";
                break;
            case 1021:
                erroeInfo = "验证码超时";
                break;
            case 1022:
                erroeInfo = "验证码错误";
                break;
            // Codes 1023 and 1027 both show the same "registration failed" text. The user cannot
            // tell them apart by the message alone.
            case 1023:
                erroeInfo = "注册失败";
                break;
            case 1024:
                erroeInfo = "验证码发送过于频繁";
                break;
            case 1025:
                erroeInfo = "用户名不合法";
                break;
            case 1026:
                erroeInfo = "包含敏感字符";
                break;
            case 1027:
                erroeInfo = "注册失败";
                break;
            // 1028 shows the same "unknown error" text as the default branch.
            case 1028:
                erroeInfo = "未知错误";
                break;
            case 1029:
                erroeInfo = "手机号不能为空";
                break;
            // 1030, 1038 and 1080 all refuse UC accounts, with slightly different wording.
            case 1030:
                erroeInfo = "UC用户无法更改";
                break;
            case 1031:
                erroeInfo = "更新失败";
                break;
            case 1032:
                erroeInfo = "信息过期，请重新登录";
                break;
            // 1033, 1034 and 1082 share the "no data" text.
            case 1033:
                erroeInfo = "暂无数据";
                break;
            case 1034:
                erroeInfo = "暂无数据";
                break;
            // 1035 and 1045 share the "server list is empty" text.
            case 1035:
                erroeInfo = "开服列表为空";
                break;
            case 1036:
                erroeInfo = "评论太长";
                break;
            case 1037:
                erroeInfo = "暂无评论";
                break;
            case 1038:
                erroeInfo = "UC用户不支持";
                break;
            case 1039:
                erroeInfo = "该用户未绑定手机号";
                break;
            case 1040:
                erroeInfo = "游戏类型为空";
                break;
            case 1041:
                erroeInfo = "没有游戏";
                break;
            case 1042:
                erroeInfo = "游戏名称不能为空";
                break;
            case 1043:
                erroeInfo = "操作失败";
                break;
            case 1044:
                erroeInfo = "未收藏游戏";
                break;
            case 1045:
                erroeInfo = "开服列表为空";
                break;
            case 1046:
                erroeInfo = "暂无文章";
                break;
            case 1047:
                erroeInfo = "暂无礼包记录";
                break;
            case 1048:
                erroeInfo = "游戏版本错误";
                break;
            case 1049:
                erroeInfo = "地址错误";
                break;
            case 1050:
                erroeInfo = "未上传原包";
                break;
            // 1051 and 1054 share the "delete failed" text.
            case 1051:
                erroeInfo = "删除失败";
                break;
            case 1052:
                erroeInfo = "添加失败";
                break;
            case 1053:
                erroeInfo = "编辑失败";
                break;
            case 1054:
                erroeInfo = "删除失败";
                break;
            case 1055:
                erroeInfo = "商品信息错误";
                break;
            case 1056:
                erroeInfo = "暂无该支付选项";
                break;
            case 1057:
                erroeInfo = "游戏不存在";
                break;
            case 1058:
                erroeInfo = "此奖励不存在或被禁用";
                break;
            // 1059, 1118 and 1120 all report an already completed daily sign-in, with different
            // wording.
            case 1059:
                erroeInfo = "今日已签过";
                break;
            case 1060:
                erroeInfo = "购买失败";
                break;
            // 1061 and 1064 share the "no records" text.
            case 1061:
                erroeInfo = "暂无记录";
                break;
            case 1062:
                erroeInfo = "数据不存在";
                break;
            // 1063 and 1108 both report insufficient points; 1063 also names the failed exchange.
            case 1063:
                erroeInfo = "兑换失败：积分不足";
                break;
            case 1064:
                erroeInfo = "暂无记录";
                break;
            case 1065:
                erroeInfo = "上传失败";
                break;
            case 1066:
                erroeInfo = "用户数据异常";
                break;
            case 1067:
                erroeInfo = "短信数量已经使用完";
                break;
            case 1068:
                erroeInfo = "连接接口失败";
                break;
            case 1069:
                erroeInfo = "用户数据不匹配";
                break;
            case 1070:
                erroeInfo = "用户数据更新失败";
                break;
            // Unlike the other entries, this text describes a server-side configuration
            // requirement for WeChat Open Platform binding rather than a user mistake.
            case 1071:
                erroeInfo = "微信开放平台（open.weixin.qq.com）绑定公众号";
                break;
            case 1072:
                erroeInfo = "数据获取失败！";
                break;
            case 1073:
                erroeInfo = "已存在该uc用户名";
                break;
            case 1074:
                erroeInfo = "修改信息不明确";
                break;
            case 1075:
                erroeInfo = "UC用户数据异常";
                break;
            case 1076:
                erroeInfo = "余额不足";
                break;
            case 1077:
                erroeInfo = "支付状态修改失败";
                break;
            case 1078:
                erroeInfo = "支付失败";
                break;
            case 1079:
                erroeInfo = "未设置支付账号";
                break;
            case 1080:
                erroeInfo = "UC用户暂不支持";
                break;
            case 1081:
                erroeInfo = "支付方式不明确";
                break;
            case 1082:
                erroeInfo = "暂无数据";
                break;
            // 1083 reports missing WeChat login credentials on the server, so the user cannot
            // resolve it.
            case 1083:
                erroeInfo = "微信登录appid/appsecret为空";
                break;
            case 1084:
                erroeInfo = "未发送短信验证码";
                break;
            case 1085:
                erroeInfo = "新密码和确认密码不一致";
                break;
            case 1086:
                erroeInfo = "实名认证暂未开启";
                break;
            case 1087:
                erroeInfo = "身份证号码已被使用!";
                break;
            case 1088:
                erroeInfo = "用户名已存在!";
                break;
            case 1089:
                erroeInfo = "账号或密码不能为空!";
                break;
            case 1090:
                erroeInfo = "参数错误!";
                break;
            case 1091:
                erroeInfo = "实名认证失败!";
                break;
            // 1092 and 1093 state the new-password rules: 6 to 20 characters, letters or digits
            // only. Keep these texts in line with the server if the rules change.
            case 1092:
                erroeInfo = "新密码长度在6-20个字符!";
                break;
            case 1093:
                erroeInfo = "新密码由字母或数字组成!";
                break;
            case 1094:
                erroeInfo = "新密码和旧密码不能一致!";
                break;
            case 1095:
                erroeInfo = "收货地址已存在!";
                break;
            case 1096:
                erroeInfo = "保存失败!";
                break;
            case 1097:
                erroeInfo = "不存在可以编辑的收货地址!";
                break;
            case 1098:
                erroeInfo = "该手机号已被绑定!";
                break;
            case 1099:
                erroeInfo = "该手机号不存在!";
                break;
            case 1100:
                erroeInfo = "验证码无效，请重新发送验证码!";
                break;
            // From 1098 on, codes repeat earlier phone and verification-code cases in new wording,
            // for example 1103 against 1022. Both ranges must stay mapped because the server may
            // send either.
            case 1101:
                erroeInfo = "手机号码不正确!";
                break;
            case 1102:
                erroeInfo = "时间超时，请重新获取验证码!";
                break;
            case 1103:
                erroeInfo = "验证码不正确，请重新输入!";
                break;
            case 1104:
                erroeInfo = "绑定失败!";
                break;
            case 1105:
                erroeInfo = "解绑失败!";
                break;
            case 1106:
                erroeInfo = "收藏失败!";
                break;
            case 1107:
                erroeInfo = "取消收藏失败!";
                break;
            case 1108:
                erroeInfo = "积分不足!";
                break;
            case 1109:
                erroeInfo = "库存不足!";
                break;
            case 1110:
                erroeInfo = "姓名不符合规范!";
                break;
            case 1111:
                erroeInfo = "用户地址不存在!";
                break;
            case 1112:
                erroeInfo = "未开放注册!";
                break;
            case 1113:
                erroeInfo = "支付宝支付未开启!";
                break;
            case 1114:
                erroeInfo = "微信支付未开启!";
                break;
            case 1115:
                erroeInfo = "竣付通支付未开启!";
                break;
            case 1116:
                erroeInfo = "来晚一步，激活码被领光了~!";
                break;
            case 1117:
                erroeInfo = "token数据错误!";
                break;
            case 1118:
                erroeInfo = "您今天已经签到过了，明天再来吧~!";
                break;
            case 1119:
                erroeInfo = "签到功能已关闭!";
                break;
            case 1120:
                erroeInfo = "已签到，不要重复签到!";
                break;
            case 1121:
                erroeInfo = "签到失败!";
                break;
            case 1122:
                erroeInfo = "该用户已经填写过身份数据!";
                break;
            case 1123:
                erroeInfo = "身份证号码不正确!";
                break;
            case 1124:
                erroeInfo = "认证失败 请稍后再试!";
                break;
            case 1125:
                erroeInfo = "该用户已经绑定过手机号，请解绑后再来!";
                break;


                // Any code not listed above, including new codes added on the server, shows
                // "unknown error" until a case is added here.
                default:
                    erroeInfo = "未知错误";
        }
        return erroeInfo;
    }
}
