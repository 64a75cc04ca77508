package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.os.Bundle;

import com.zaldarex.bean.ShareInfo;
import com.zaldarex.guild.base.BaseActivity;

/**
 * 分享：hands the title, text and link of the "shareInfo" extra to Android's share sheet and closes.
 * The int extra "name" says what is shared: 2 a game, 3 an article.
 */
public class ShareActivity extends BaseActivity {

    /**
     * This screen has no view of its own. It always finishes in onCreate, whether or not anything
     * was shared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareInfo info = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
        int name = getIntent().getIntExtra("name", 0);
        // Without a shareInfo extra nothing is shared and the activity simply closes.
        if (info != null) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, info.title);
            // The subject carries the title alone. The text holds the title, text and link on
            // separate lines.
            send.putExtra(Intent.EXTRA_TEXT, info.title + "\n" + info.text + "\n" + info.shareUrl);
            // 2 gives 分享游戏 and 3 gives 分享文章. Any other value, including the missing default 0,
            // gives 分享.
            startActivity(Intent.createChooser(send, name == 2 ? "分享游戏" : name == 3 ? "分享文章" : "分享"));
        }
        finish();
    }
}
