/*
 * Holds one shared MediaPlayer and one shared recorder, creating each lazily on first use and
 * reusing it afterwards.
 */
package com.briverex.hrb.ecity.cordova.plugins.utils

import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.util.Log

import com.maple.recorder.recording.AudioRecordConfig
import com.maple.recorder.recording.MsRecorder
import com.maple.recorder.recording.PullTransport
import com.maple.recorder.recording.Recorder

import java.io.File
import java.io.IOException

object AudioUtil {
    var mediaPlayer: MediaPlayer? = null
    var recorder: Recorder? = null
    var recorderSavePath = ""

    /**
     * The WAV recorder (microphone input, mono, 16-bit PCM at 44100 Hz) is built only on the first
     * call; later calls return the cached instance, so the savePath they pass is not applied.
     */
    fun getRecorder(savePath: String) : Recorder? = if (recorder == null) {
        MsRecorder.wav(
                File(savePath),
                AudioRecordConfig(MediaRecorder.AudioSource.MIC,
                        44100,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT),
                PullTransport.Default()
                        .setOnAudioChunkPulledListener { audioChunk ->
                            Log.d("数据监听", "最大值: ${audioChunk!!.maxAmplitude()}")
                        }
        ).also {
            recorder = it
        }
    } else {
        recorder
    }

    @Throws(IOException::class)
    fun playSound(url: String) : MediaPlayer? = (mediaPlayer ?: MediaPlayer().apply {
        mediaPlayer = this
    }).apply {
        // reset() puts a reused player back in its idle state so a new data source can be set;
        // prepare() runs synchronously and can throw IOException before start() is reached.
        reset()
        setAudioStreamType(AudioManager.STREAM_MUSIC)
        setDataSource(url)
        prepare()
        start()
    }

    fun stopPlaySound() = if (mediaPlayer != null) {
        mediaPlayer!!.stop()
        mediaPlayer
    } else {
        null
    }
}
