/*
 * Uploads the audio file at the path given in the arguments, then sends the resulting URL with the
 * duration and name to CreationViewModel, showing progress on an arc view. startPublish creates
 * the upload task; its completion callback passes the URL to submitUpload, and observeViewModel
 * reacts to the view model's reply. The uploadStatus, uploadUrl, arcAngle and progressPercent
 * fields are shared by the callbacks, the retry click and back handling. After a failure, a tap
 * retries either the whole upload or only the submission, depending on whether a URL was already
 * stored.
 */
package com.renviren.ui.v2.creation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.renviren.R
import com.renviren.databinding.FragmentUploadDubBinding
import com.renviren.ui.base.BaseFragment
import com.renviren.ui.listener.BaseHttpObserver
import com.renviren.viewModel.creation.CreationViewModel
import javax.inject.Inject
import me.jessyan.autosize.utils.LogUtils
import app.upload.posting.PostingManager
import app.common.base.callback.ResourceObserverCallback
import app.common.base.event.bus.LiveDataBus
import i.s.a.a.b as PublishListener
import i.s.a.a.d_2 as PublishResult
import i.s.a.a.a as PublishTask

class UploadDubFragment : BaseFragment(),ResourceObserverCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Uses viewModelFactory, so it must not be touched before injection has filled that field.
     */
    private val viewModel: CreationViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, viewModelFactory).get(
        CreationViewModel::class.java) }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentUploadDubBinding.inflate(layoutInflater) }

    private var audioPath = ""
    /**
     * The same fallback is used when no name argument is given.
     */
    private var audioName = "-1"
    private var duration = 0L
    private var uploadUrl = ""
    // 0 = uploading, 1 = success, 2 = failed
    private var uploadStatus = 0
    private var arcAngle = 0
    private var progressPercent = 0

    /**
     * Kept so that onDestroyView can call a() on the task and then drop the reference.
     */
    private var publishTask: PublishTask? = null
    private var lastBackPressTime = 0L

    /**
     * Set only when the view model reports success, so that onDestroyView does not post
     * "change_create_re" a second time.
     */
    private var published = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        startPublish()
        initClickListener()
    }

    private fun observeViewModel() {
        // On success, the arc is filled to 360 with no label, the status is set to 1, and the
        // screen is closed, either by finishing the hosting UploadActivity or by popping this
        // fragment.
        viewModel.removeCreationResult.observe(viewLifecycleOwner, object :BaseHttpObserver<Any>{
            override fun onSuccess(data: Any?) {
                published = true
                LiveDataBus.get().with("change_create_re").postValue(0)
                binding.arcProgressView.setArc(360,"")
                uploadStatus = 1
                updateStatusView()
                if (_mActivity is UploadActivity){
                    (_mActivity as UploadActivity).finish()
                }else{
                    pop()
                }
            }

            // A cache error is handled exactly like success, by delegating to onSuccess with null
            // data.
            override fun onCacheError() {
                onSuccess(null)
            }

            // A failure fills the arc and sets status 2 but keeps uploadUrl, so a tap only
            // resubmits it.
            override fun onError(showError: Boolean, msg: String?) {
                LogUtils.d("onError $msg")
                binding.arcProgressView.setArc(360,"")
                uploadStatus = 2
                updateStatusView()
            }

        })
    }

    private fun initClickListener() {
        binding.arcProgressView.setOnClickListener {
            // Taps do nothing unless the upload is in the failed state.
            if (uploadStatus != 2){
                return@setOnClickListener
            }

            // no url yet: the file upload itself failed, so start it again
            if (TextUtils.isEmpty(uploadUrl)){
                startPublish()
            }else{
                // Restores the last drawn arc and percentage before the submission is retried.
                binding.arcProgressView.setArc(arcAngle,"$progressPercent%")
                submitUpload(uploadUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving without a successful publish still posts the refresh event, so its observers are
        // notified either way.
        if (!published){
            LiveDataBus.get().with("change_create_re").postValue(0)
        }
        published = false
        publishTask?.a()
        publishTask = null
        binding.unbind()
    }

    private fun startPublish(){
        progressPercent = 0
        arcAngle = 0
        uploadStatus = 0
        updateStatusView()
        // The empty second argument is passed unchanged to PostingManager.createUploadTask.
        publishTask = PostingManager.createUploadTask(audioPath,"",object : PublishListener{
            override fun a(result: PublishResult?) {
                LogUtils.d("onPublishComplete")
                result?.let {
                    // Counts as success only when field a is 0 and field c is non-empty; on
                    // success, status stays 0 because the submission step follows.
                    val suc = it.a == 0 && !TextUtils.isEmpty(result.c)
                    uploadStatus = if (suc) 0 else 2
                    updateStatusView()
                    if (suc){
                        submitUpload(result.c)
                    }
                }
            }

            override fun a(current: Long, total: Long) {
                LogUtils.d("onPublishProgress:: $progressPercent")
                // Once the percentage reaches 95, later progress callbacks are ignored, so the arc
                // stops short of full until the server replies.
                if (progressPercent >= 95){
                    return
                }
                // For example, current 50 and total 200 give 25 percent and an arc of 90 degrees.
                progressPercent = (current.toFloat() * 100 / total.toFloat()).toInt()
                arcAngle = (current.toFloat() * 360 / total.toFloat()).toInt()
                binding.arcProgressView.setArc(arcAngle,"$progressPercent%")
            }

        })
    }

    /**
     * Any status other than 1 or 2 falls into the uploading branch, which restores the two-colour
     * arc that the failed state replaced with red.
     */
    private fun updateStatusView(){
        when(uploadStatus){
            1->{
                binding.ivUploadStatus.visibility = View.VISIBLE
                binding.ivUploadStatus.setImageResource(R.mipmap.ic_upload_success)
                binding.tvUploadStatus.text = "上传成功"
            }
            2->{
                binding.ivUploadStatus.visibility = View.VISIBLE
                binding.ivUploadStatus.setImageResource(R.mipmap.ic_refresh_red)
                binding.tvUploadStatus.text = "上传失败，请点击重试"
                binding.arcProgressView.setColors(resolveColor(R.color.red_FA7B7B))
            }
            else->{
                binding.tvUploadStatus.text = "上传中"
                binding.ivUploadStatus.visibility = View.GONE
                binding.arcProgressView.setColors(resolveColor(R.color.color_37ECBA),resolveColor(R.color.color_71C6F8))
            }
        }
    }

    private fun submitUpload(url:String){
        // Wrapped in runOnUi because it is called from the upload listener as well as from the
        // click handler, and it changes view state.
        runOnUi {
            uploadStatus = 0
            updateStatusView()
            // Storing the URL lets a later retry skip the file upload.
            uploadUrl = url
            viewModel.requestRemoveCreation(url,duration,audioName)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        if (uploadStatus != 0){
            return super.onBackPressedSupport()
        }

        // while uploading, leaving needs a second press within one second
        val currentTime = System.currentTimeMillis()
        // For example, a press at 5000 ms only shows the toast; a second press at 5600 ms is 600
        // ms later, so the screen closes.
        if ((currentTime - lastBackPressTime) > 1000){
            lastBackPressTime = currentTime
            showToast("再点击一次退出上传!")
            return true
        }

        if (_mActivity is UploadActivity){
            (_mActivity as UploadActivity).finish()
        }else{
            pop()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing keys fall back to an empty path, a duration of 0 and the name "-1".
        arguments?.let {
            audioPath = it.getString(PARAM_PATH,"")
            duration = it.getLong(PARAM_DURATION,0)
            audioName = it.getString(PARAM_NAME,"-1")
        }

        // An empty path ends the screen here, before onViewCreated would start an upload.
        if (TextUtils.isEmpty(audioPath)){
            showToast("找不到具体的音频地址!")
            pop()
        }
    }

    companion object {
        private const val PARAM_PATH = "param_path"
        private const val PARAM_DURATION = "param_duration"
        private const val PARAM_NAME = "param_name"

        /**
         * Arguments are written under the same keys that onCreate reads.
         */
        fun newInstance(path:String,duration:Long,name:String) =
            UploadDubFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_PATH, path)
                    putLong(PARAM_DURATION,duration)
                    putString(PARAM_NAME,name)
                }
            }
    }

}
