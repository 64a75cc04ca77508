/*
 * Shows the single image whose address arrives in the "url" intent extra and closes when the image
 * is tapped.
 */
package com.zaldarex.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseActivity;

public class PictureActivity extends BaseActivity {

    private ImageView vp_item;
    private ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_list_item);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        vp_item = (ImageView) findViewById(R.id.vp_item);
        Utils.Fill(vp_item, url);
        // Any tap on the image finishes the activity, returning to the previous screen.
        vp_item.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PictureActivity.this.finish();
            }
        });
    }
}
