/*
 * Plays the video whose address arrives in the "data" intent extra, and shows the standard
 * MediaController playback controls. When the extra is missing or empty, the activity shows a
 * toast and closes right away. Otherwise it closes when playback completes or when the video view
 * is tapped.
 */
package com.albetra.ui.biz.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorretix.baf.util.toast.ToastUtil;
import com.albetra.ui.R;
import com.albetra.ui.base.BaseFullActivity;

@Route(path = "/bb_common/video")
public class VideoActivity extends BaseFullActivity {

    private VideoView videoView;
    private String url = "";

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        url = getIntent().getStringExtra("data");
        if(TextUtils.isEmpty(url)){
            ToastUtil.show(this , "url不能为空");
            finish();
            // finish only schedules the close, so this return is what stops the rest of onCreate
            // from running with no address.
            return;
        }
        Uri uri = Uri.parse(url);
        videoView = this.findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(uri);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // VideoView starts playing once the media is prepared, so start can directly follow
        // setVideoURI.
        videoView.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener{

        @Override
        public void onCompletion(MediaPlayer mp) {
            finish();
        }
    }
}
