/*
 * Lists the audio files found by MusicScanner, lets the user filter them by name and preview one
 * through ExoAudioManager, and passes the chosen track's path, duration in whole seconds and name
 * to UploadActivity. onViewCreated must call initView first, because it creates the adapter that
 * loadLocalMusic and initListener both use. musicList holds the full scan result, while the
 * adapter may show a filtered copy. selectedPosition records the last tapped row so the playback
 * callbacks can redraw it. Audio picked in the system document picker is copied into the cache and
 * handed over the same way.
 */
package com.renviren.ui.v2.creation

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.renviren.R
import com.renviren.databinding.FragmentLocalMusicBinding
import com.renviren.ui.base.BaseFragment
import com.renviren.ui.bean.MusicBean
import com.renviren.ui.v2.adapter.LocalMusicAdapter
import com.renviren.ui.v2.creation.music.ExoAudioManager
import com.renviren.ui.v2.creation.music.record.AudioPlayListener
import com.renviren.widget.EmptyView
import app.common.base.callback.ResourceObserverCallback
import app.common.base.event.bus.LiveDataBus
import app.common.support.text.TextWatcherAdapter
import app.permission.callback.PermissionCallback
import app.ui.misc.PermissionUtils
import app.media.MusicScanner
import me.jessyan.autosize.utils.LogUtils
import java.io.File

class LocalMusicFragment : BaseFragment(), ResourceObserverCallback,
    AudioPlayListener {

    private lateinit var binding: FragmentLocalMusicBinding
    private lateinit var adapter: LocalMusicAdapter
    /**
     * The full scan result, which stays null until a scan succeeds; the search filter always reads
     * from this list, not from what the adapter shows.
     */
    private var musicList: List<MusicBean>? = null

    companion object {
        fun newInstance() = LocalMusicFragment()
    }

    /**
     * Stays -1 until a row is tapped, and the playback callbacks ignore events while it is -1; it
     * indexes adapter.data, which may be the filtered list.
     */
    private var selectedPosition: Int = -1

    /**
     * Below Android 10 this returns an absolute path under external storage; from 10 on it returns
     * a relative path, which initListener resolves against the external storage directory, so both
     * reach the same folder.
     */
    private fun getMusicDirectoryPath(): String {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Environment.getExternalStorageDirectory().absolutePath + "/" + Environment.DIRECTORY_MUSIC + "/Demoapp_Music/"
        } else {
            Environment.DIRECTORY_MUSIC + "/Demoapp_Music/"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocalMusicBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun loadLocalMusic() {
        // The code does not return after the request, so the scan below also runs at once; a grant
        // of all permissions scans again through the recursive call.
        if (!PermissionUtils.hasPermissions(_mActivity, *PermissionUtils.STORAGE_PERMISSIONS)) {
            PermissionUtils.request(_mActivity, PermissionUtils.STORAGE_PERMISSIONS, object : PermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        showToast("获取权限失败, 无法查询本地音频")
                        return
                    }
                    loadLocalMusic()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAsk: Boolean) {
                    showToast("获取权限失败, 无法查询本地音频")
                }

            })
        }

        try {
            musicList = MusicScanner.getLocalMusic(_mActivity)
            // The adapter gets the musicList reference itself, and an empty search later restores
            // it.
            adapter.setList(musicList)
        } catch (e: Exception) {
            // A failed scan leaves the list as it was
        }
    }

    private fun initListener() {

        binding.includeHead.headIvLeft.setOnClickListener {
            pop()
        }

        // An empty query shows the whole list; otherwise the match is a case-sensitive substring
        // test on the name, so "Rain" matches "Rainy Day" but not "rain".
        binding.editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                s?.let {
                    val text = it.toString()
                    adapter.setList(
                        if (TextUtils.isEmpty(text)) {
                            musicList
                        } else {
                            musicList?.filter { music -> music.name.contains(text) }?.toMutableList()
                        }
                    )
                } ?: run {
                    adapter.setList(musicList)
                }
            }
        })

        // position refers to the list as currently shown, so the lookup goes through adapter.data
        // rather than musicList.
        adapter.setOnItemChildClickListener { _, view, position ->
            selectedPosition = position
            val musicBean = adapter.data[position]
            val path = musicBean.path
            if (TextUtils.isEmpty(path)) {
                showToast("未找到音频地址")
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.group -> {
                    // selectedPath is set before the full redraw so every row can update its
                    // selected state; the service is bound before playAudio, and this fragment
                    // receives the play callbacks.
                    adapter.selectedPath = path
                    adapter.notifyDataSetChanged()
                    ExoAudioManager.getInstance().bindServiceConnection(_mActivity)
                    ExoAudioManager.getInstance().playAudio(path, this)
                }
                R.id.tv_upload -> {
                    // Rounds milliseconds up to whole seconds, so 61500 ms gives 61 + 1 = 62 and
                    // 60000 ms gives 60.
                    var duration = musicBean.duration / 1000
                    if (musicBean.duration % 1000 != 0L) {
                        duration += 1
                    }
                    UploadActivity.start(_mActivity, path, duration, musicBean.name)

                }
            }
        }

        // Posting "change_create_re" closes this screen. It is observed with the view as
        // lifecycle owner.
        LiveDataBus.get().with("change_create_re")
            .observe(viewLifecycleOwner, Observer {
                pop()
            })

        val absolutePath = getMusicDirectoryPath()
        LogUtils.d("absolutePath:: $absolutePath")
        val musicDirectory = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) File(absolutePath)
            else File(Environment.getExternalStorageDirectory(), absolutePath)
        // mkdir creates only the last folder level, and it fails quietly if the parent is missing.
        if (!musicDirectory.exists()) {
            musicDirectory.mkdir()
        }

        binding.button.setOnClickListener {
            var uri: Uri? = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri =
                    FileProvider.getUriForFile(_mActivity, "com.renviren.module.upgrade", musicDirectory)
            } else {
                uri = Uri.fromFile(musicDirectory)
            }

            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            // Filter to only show results that can be "opened", such as a
            // file (as opposed to a list of contacts or timezones)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "audio/*"
            // The initial URI is only a hint to the picker; request code 0 is the value
            // onActivityResult checks.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)

            startActivityForResult(intent, 0)
        }
    }

    private fun initView() {
        binding.includeHead.headTvTitle.text = "本地上传"
        binding.includeHead.headTvRight.visibility = View.GONE
        binding.includeHead.headIvRight.visibility = View.GONE

        EmptyView(_mActivity).showEmptyNoBtn("暂无音频(只显示60s以下音频)")
        binding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        adapter = LocalMusicAdapter()
        binding.recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadLocalMusic()
        initListener()
    }

    /**
     * The "play" payload lets the adapter rebind only the playing state of that one row instead of
     * redrawing it in full.
     */
    override fun onPlayStart() {
        LogUtils.d("onPlayStart: $selectedPosition")
        if (selectedPosition <= -1) {
            return
        }
        adapter.playing = true
        adapter.notifyItemChanged(selectedPosition, "play")
    }

    override fun onPlayStop() {
        LogUtils.d("onPlayStop: $selectedPosition")
        if (selectedPosition <= -1) {
            return
        }
        adapter.playing = false
        adapter.notifyItemChanged(selectedPosition, "play")
    }

    /**
     * Completion is treated like a stop, so the row returns to its idle state.
     */
    override fun onPlayComplete() {
        onPlayStop()
    }

    /**
     * The audio picked in the system picker is copied into the cache and uploaded like a listed one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != 0 || resultCode != Activity.RESULT_OK || uri == null) return
        val resolver = _mActivity.contentResolver
        // The display name comes from the provider, then the URI's last path segment, then "music"
        // as the last fallback.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "music"
        // Taking File(name).name strips any directory part, so the copy stays in cacheDir; a later
        // pick with the same name overwrites it.
        val file = File(_mActivity.cacheDir, File(name).name)
        try {
            // The !! turns a null stream into an exception, so it follows the same
            // toast-and-return path as a failed copy.
            resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            showToast("未找到音频地址")
            return
        }
        val retriever = MediaMetadataRetriever()
        // A missing or unreadable duration becomes 0, and the upload still starts.
        val millis = try {
            retriever.setDataSource(file.path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
        // (millis + 999) / 1000 rounds up like the list path does: 61500 gives 62 and 0 gives 0.
        // The name loses its last extension, so "song.mp3" becomes "song".
        UploadActivity.start(_mActivity, file.path, (millis + 999) / 1000, name.substringBeforeLast('.'))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding's hold on the destroyed view hierarchy.
        binding.unbind()
    }
}
