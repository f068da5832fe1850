/*
 * Opens the post-publishing screen: every companion overload funnels into launch, which packs a
 * type and circle name into the Intent. onCreate reads them back and hosts PostV2Fragment over the
 * whole content area under a translucent status bar.
 */
package com.renviren.ui.v2.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import lib.statusbar.util.StatusBarHelper
import com.renviren.ui.base.BaseActivity

class PostActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTranslucent(this, null)
        // A missing type extra is read as 1, matching launch's default; circle_name can still
        // arrive as null.
        loadRootFragment(android.R.id.content, PostV2Fragment.newInstance(intent.getIntExtra("type",1),intent.getStringExtra("circle_name")))
    }

    companion object{
        /**
         * 打开发布页
         */
    @JvmStatic
    fun startPostActivity(context: Context?,type:Int?,circleName: String?="") {
        launch(context, type, circleName)
    }
    /**
     * 打开发布页
     */
    @JvmStatic
    fun startPostActivity(context: Context?) {
        launch(context)
    }
        /**
         * 打开发布页
         */
    @JvmStatic
    fun startPostActivity(context: Context?,type:Int?) {
        launch(context, type)
    }
        /**
         * A null context makes the call a silent no-op.
         */
        fun launch(context: Context?, type: Int? =1,circleName: String? = "") {
            if (context != null) {
                val intent = Intent(context, PostActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("circle_name",circleName)
                context.startActivity(intent)
            }
        }
    }

}
