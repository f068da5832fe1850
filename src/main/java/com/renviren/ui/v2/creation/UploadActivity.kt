/*
 * Shows UploadDubFragment as the root of the content view, passing it a path, a music name and a
 * duration in seconds. These values travel as intent extras from start to onCreate, so the three
 * keys must match on both sides.
 */
package com.renviren.ui.v2.creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renviren.ui.base.BaseActivity

class UploadActivity : BaseActivity() {

    companion object {
        fun start(context: Activity, path: String?, duration: Long, musicName: String?) {
            val intent = Intent(context, UploadActivity::class.java)
            intent.putExtra("param_path", path)
            intent.putExtra("param_name", musicName)
            intent.putExtra("param_duration", duration)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        val path = intent.getStringExtra("param_path")
        val musicName = intent.getStringExtra("param_name")
        // A missing duration extra reads as 0.
        val duration = intent.getLongExtra("param_duration", 0)

        loadRootFragment(
            android.R.id.content, UploadDubFragment.newInstance(
                path,
                duration,
                musicName
            )
        )
    }
}
