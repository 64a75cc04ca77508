/*
 * Runs a countdown for resending a verification code. On each tick and at the finish it posts one
 * shared EvenBean to the default EventBus, with what set to 2 while ticking and 3 when done.
 */
package com.zaldarex.Tools;

import android.os.CountDownTimer;

import com.zaldarex.bean.EvenBean;

import de.greenrobot.event.EventBus;

public class TimeCount extends CountDownTimer {
    public long time = 0 ;
    /**
     * The same bean is changed and posted again each time, so a subscriber that keeps it sees only
     * the latest values.
     */
    private  final EvenBean evenBean;
    public TimeCount(long millisInFuture, long countDownInterval, EvenBean evenBean) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.evenBean = evenBean;
    }
    @Override
    public void onFinish() {//计时完毕时触发
        evenBean.what = 3;
        time = 0;
        evenBean.time = "重新获取验证码";
        EventBus.getDefault().post(evenBean);
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        evenBean.what = 2;
        // Integer division drops the fraction, so 59,800 ms shows as 59 seconds.
        time = millisUntilFinished/1000;
        evenBean.time = millisUntilFinished / 1000 +"秒";
        EventBus.getDefault().post(evenBean);
}

}
