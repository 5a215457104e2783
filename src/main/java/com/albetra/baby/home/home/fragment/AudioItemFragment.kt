/*
 * Fragment that shows one audio entry's title and time text and opens its web page on tap. Views
 * are looked up in onViewCreated, so bindAudio must be called only after that, or the lateinit
 * fields throw.
 */
package com.albetra.baby.home.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.albetra.baby.R
import com.albetra.baby.article.WebUrls
import com.albetra.baby.home.home.bean.AudioDto
import com.albetra.ui.base.BaseFragment
import com.albetra.ui.router.Router

class AudioItemFragment : BaseFragment() {

    private lateinit var tvAudioTime: TextView
    private lateinit var tvAudioTitle: TextView
    private lateinit var playButton: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playButton = findViewById(R.id.iv_play)
        tvAudioTitle = findViewById(R.id.tv_audio_title)
        tvAudioTime = findViewById(R.id.tv_audio_time)
    }

    override fun getLayoutId(): Int {
        return R.layout.part_home_audio
    }

    fun bindAudio(audio: AudioDto) {
        // an audio without id means there is nothing to show
        if (audio.id == 0L) {
            hide(this)
            return
        }

        tvAudioTitle.text = audio.audioTitle
        tvAudioTime.text = audio.audioTimeStr

        contentView.setOnClickListener {
            // The id is turned into a string by concatenation and passed to WebUrls.audioUrl; this
            // listener replaces any one set by an earlier bind.
            Router.gotoWeb(mContext, WebUrls.audioUrl("" + audio.id))
        }
    }
}
