/*
 * Plays a creation as a timed slideshow of images, with sound effects for each page, optional
 * background music, and like, follow, comment and share actions. initFragment resets the view,
 * registers observers and clicks, then makes two requests: the detail request supplies the image
 * URLs, and the creation-data request supplies the pages, sound lists and music URL before it
 * binds the audio service. When ExoAudioManager's playState emits 4, the music and the current
 * page's sounds start, and a countdown runs for that page's duration. finishDownTimer then either
 * shows the replay icon or advances the image view, and the index observer loads the next page's
 * sounds and duration. The flags isStopped, isPlayingEnded and isSuppressResume, together with
 * ivPlay.tag (1 while running, 2 once paused or ended), are shared by the tap handler, the
 * visibility callbacks and the timer callback.
 */
package com.renviren.ui.v2.creation.details

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.frank.creation.bean.CreationBean
import com.frank.creation.bean.PaperBean
import com.frank.creation.bean.SoundEffectBean
import com.google.gson.Gson
import com.renviren.R
import com.renviren.databinding.FragmentCreationPlayDetailsBinding
import com.renviren.ui.base.BaseFragment
import com.renviren.ui.fragment.function.detail.comment.NewCommentDialogController
import com.renviren.ui.fragment.function.topic.CommentDetailFragment
import com.renviren.ui.listener.BaseHttpObserver
import com.renviren.ui.listener.UserOptListener
import com.renviren.ui.listener.UserOptResponseListener
import com.renviren.ui.login.LoginActivity
import com.renviren.ui.v2.creation.music.ExoAudioManager
import com.renviren.ui.v2.mine.PersonCardFragment
import com.renviren.util.countdown.CountDownTimerHelper
import com.renviren.util.countdown.CountDownTimerListener
import com.renviren.viewModel.creation.CreationViewModel
import com.xy51.libcommon.bean.creation.CreateWorkListBean
import com.xy51.libcommon.bean.creation.CreationDetailEntity
import com.xy51.libcommon.bean.creation.CreationUserInfo
import app.ui.comment.sheet.DetailCallback
import app.ui.util.glide.ImageLoader
import app.common.base.callback.ResourceObserverCallback
import me.jessyan.autosize.utils.LogUtils

/**
 * 创作播放详情
 */
class CreationPlayDetailsFragment : BaseFragment(),
    ResourceObserverCallback,
    DetailCallback,
    CountDownTimerListener,
    PlatformActionListener {
    companion object {
        /**
         * Overload that always passes false for isFromPerson.
         */
        fun newInstance(creationId: Int, isDraftBox: Boolean) =
            newInstance(creationId, isDraftBox, false)

        fun newInstance(creationId: Int, isDraftBox: Boolean, isFromPerson: Boolean) =
            CreationPlayDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt("creationId", creationId)
                    putBoolean("isDraftBox", isDraftBox)
                    putBoolean("isFromPerson", isFromPerson)
                }
            }
    }

    /**
     * Must be assigned before onActivityCreated, because setupViewModel and the comment controller
     * read it, and reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var creationViewModel: CreationViewModel
    private lateinit var binding: FragmentCreationPlayDetailsBinding
    private var userOptListener: UserOptListener? = null
    private var commentController: NewCommentDialogController? = null

    private var isDraftBox = false //是否为草稿箱
    private var isFromPerson = false //是否为个人页面
    /**
     * The first onSupportVisible only sets this and returns, so the first playback comes from the
     * playState observer rather than from resumePlayback.
     */
    private var isFirstResume = false //是否已经执行过resume生命周期
    private var isBackPressed = false //是否点击了返回键
    private var isSuppressResume = false //点击了暂停，抑制Resume时是否启动倒计时和自动播放音效
    private var isPlayingEnded = false //是否已经播放完毕
    private var isStopped = false //是否停止
    private var countDownHelper: CountDownTimerHelper? = null

    private var creationId: Int = -1
    /**
     * Length of the current page in milliseconds, never below 3000; startTimer hands it to the
     * countdown.
     */
    private var playDuration = 3 * 1000L
    private var createWork: CreateWorkListBean? = null
    /**
     * 1 means the author is already followed; updateFollowVisibility hides the follow button in
     * that case.
     */
    private var followFlag = 0
    /**
     * Image count from the detail response; it drives the index label and the last-page check in
     * finishDownTimer.
     */
    private var resourceCount = 0 //资源数量
    private var paperList: MutableList<PaperBean>? = null
    private var soundEffects: MutableList<SoundEffectBean>? = null
    private var bgMusicUrl: String? = null

    private val userOptResponseListener = object : UserOptResponseListener {
        override fun onNeedLogin() {
            LoginActivity.startForResult(_mActivity)
        }

        override fun onFollowSuccess(type: Int) {
            // Toggles the local flag and ignores type, so 0 becomes 1 and the follow button is
            // hidden.
            followFlag = if (followFlag == 1) 0 else 1
            updateFollowVisibility()
        }

        override fun onFollowFail(error: String?) {
            showToast(error)
        }

        override fun onLikeSuccess(isLiked: Int) {
            createWork?.let {
                // The new state comes from flipping the local flag, not from isLiked: liking at 10
                // gives 11, and unliking at 11 gives 10.
                it.isLike = !it.isLike()
                val count = if (!it.isLike()) -1 else 1
                it.likeNum = it.likeNum + count
                updateLikeCount(it.likeNum)
            }
        }

        override fun onLikeFail(error: String) {
            showToast(error)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserOptListener) {
            this.userOptListener = context
        }
    }

    override fun onBackPressedSupport(): Boolean {
        navigateBack()
        return true
    }

    override fun onCancel(platform: Platform, i: Int) {
        showToast("分享取消")
    }

    override fun onComplete(platform: Platform?, i: Int, map: HashMap<String, Any>?) {
        // Posting through the share view runs addIntegral one second later on that view's UI
        // thread.
        binding.ivShare.postDelayed({ addIntegral(2) }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            creationId = it.getInt("creationId", -1)
            isFromPerson = it.getBoolean("isFromPerson", false)
            isDraftBox = it.getBoolean("isDraftBox", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreationPlayDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Audio is destroyed before the service is unbound, and the timer is released and nulled
        // so startTimer creates a fresh one if needed.
        ExoAudioManager.getInstance().destroy()
        ExoAudioManager.getInstance().unBindService(_mActivity)
        userOptListener = null
        binding.creationPlayImageView.clearImages()
        countDownHelper?.release()
        countDownHelper = null
        binding.unbind()
    }

    override fun onError(platform: Platform, i: Int, throwable: Throwable) {
        showToast("分享失败")
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Removed each time the fragment is hidden, so like and follow responses only reach a
        // visible instance.
        userOptListener?.removeOptResponseListener(userOptResponseListener)
        // Once navigateBack has set isBackPressed, pausing is skipped; onDestroyView stops the
        // audio instead.
        if (isBackPressed) {
            return
        }
        pausePlayback()
    }

    /**
     * 恢复播放
     */
    private fun resumePlayback() {
        // Continues the paused countdown instead of restarting it, and resumes music without
        // seeking to the start.
        countDownHelper?.resume()
        binding.ivPlay.tag = 1
        LogUtils.d("ttttt:: 1_2")
        resumeSounds()
        playMusic(true)
    }

    fun onNewBundle(args: Bundle?) {
        // The countdown restarts even when the same creation is opened again; data is reloaded
        // only when the id changes.
        countDownHelper?.restart()
        args?.let {
            val id = it.getInt("creationId", -1)
            isDraftBox = it.getBoolean("isDraftBox", false)
            isFromPerson = it.getBoolean("isFromPerson", false)
            //是不同的作品再重新加载数据
            if (id != creationId) {
                // resetState runs before loadData so the progress view shows and the ended and
                // stopped flags clear before the new responses arrive.
                creationId = id
                //改变状态
                resetState()
                //加载数据
                loadData()
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        userOptListener?.addOptResponseListener(userOptResponseListener)
        // The first call only records that it happened and returns.
        if (!isFirstResume) {
            isFirstResume = true
            return
        }
        // A user pause or a finished playback stays as it is when the fragment becomes visible
        // again.
        if (isSuppressResume) {
            return
        }
        if (isPlayingEnded) {
            return
        }
        resumePlayback()
    }

    override fun finishDownTimer() {
        // With 5 images, index 4 ≥ 4 ends playback; with 0 images the bound is -1, so any index
        // ends it.
        if (binding.creationPlayImageView.index >= (resourceCount - 1)) {
            binding.ivPlay.setImageResource(R.mipmap.ic_again_play)
            binding.ivPlay.visibility = View.VISIBLE
            binding.ivPlay.tag = 2
            isPlayingEnded = true
            // Pauses the music (no restart).
            playMusic(false, false)
        } else {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_60dp)
            binding.ivPlay.visibility = View.GONE
            isPlayingEnded = false
        }
        // Both branches mark the slideshow stopped and then advance the image view; startTimer
        // clears isStopped again when the next page begins.
        isStopped = true
        stopIfStopped()
    }

    /**
     * 点击作者昵称跳转个人页面
     */
    override fun onTimeUpdated(userId: Long) {
        // Opens the author's card; the avatar click also uses this.
        start(PersonCardFragment.newInstance(userId)) //个人名片
    }

    override fun onStateChanged(commentId: Int) {
        start(CommentDetailFragment.newInstance(commentId))
    }

    /**
     * 显示Loading
     */
    private fun showProgress(isShow: Boolean) {
        if (isShow) {
            binding.llProgress.visibility = View.VISIBLE
            (binding.ivProgressAnimator.drawable as AnimationDrawable).start()
            binding.jProgressView.progress = 80
        } else {
            (binding.ivProgressAnimator.drawable as AnimationDrawable).stop()
            binding.jProgressView.progress = 100
            binding.llProgress.visibility = View.GONE
        }
    }

    /**
     * 播放音效
     */
    private fun playSounds() {
        // The timer starts before the empty check, so pages without sounds still advance after
        // playDuration.
        startTimer()
        soundEffects?.let {
            if (it.isEmpty()) {
                return
            }
            ExoAudioManager.getInstance().startPlayAudios(it)
        }
    }

    /**
     * 开启倒计时
     */
    private fun startTimer() {
        isStopped = false
        binding.ivPlay.tag = 1
        LogUtils.d("ttttt:: 1_1")
        // Created once with this as its listener so finishDownTimer is called; onDestroyView nulls
        // it, so a later call creates a new one.
        if (countDownHelper == null) {
            countDownHelper = CountDownTimerHelper()
            countDownHelper?.countDownTimerListener = this
        }
        countDownHelper?.startDownTimer(playDuration)
    }

    /**
     * 根据index更新音效
     */
    private fun updatePagePosition(index: Int) {
        // Without pages every slide lasts 3 s, and soundEffects keeps whatever it held before.
        if (paperList == null) {
            playDuration = 3 * 1000L
            playSounds()
            return
        }
        try {
            // For an index past the page list, neither sounds nor a timer are started.
            if (index >= paperList!!.size) {
                return
            }
            val bean = paperList!![index]
            soundEffects = bean.soundList
            // maxDuration is in seconds: 2 gives 3000 ms and 7 gives 7000 ms.
            playDuration =
                if (bean.maxDuration < 3) 3 * 1000L else bean.maxDuration.toLong() * 1000
        } catch (e: Exception) {
            // On any exception the duration falls back to 3 s, and soundEffects keeps whatever was
            // assigned before the failure.
            playDuration = 3 * 1000L
        }
        playSounds()
    }

    private fun stopIfStopped() {
        if (!isStopped) {
            return
        }
        // Advances the slideshow through runOnUi; the index observer then handles the new
        // position.
        runOnUi { binding.creationPlayImageView.showNext() }
    }

    private fun loadData() {
        //加载详情
        fetchDetail()
        //加载创作数据
        fetchCreationStats()
    }

    private fun fetchDetail() {
        creationViewModel.requestCreationDetail(creationId)
    }

    private fun fetchCreationStats() {
        creationViewModel.requestSubmitCreation(creationId.toLong(), 2)
    }

    private fun fetchAuthor() {
        createWork?.run {
            // Needs createWork, so it is only called after a detail response that has resources.
            creationViewModel.requestCreationUserInfo(this.userId)
        }
    }

    private fun initFragment() {
        resetState()
        setupViewModel()
        bindClickListeners()
        loadData()
    }

    private fun setupViewModel() {
        creationViewModel =
            ViewModelProvider(this, viewModelFactory).get(CreationViewModel::class.java)
        // The view model is bound to the layout only when arguments exist; selectedFlag holds the
        // draft-box state that bindClickListeners reads.
        arguments?.apply {
            creationViewModel.selectedFlag.set(isDraftBox)
            binding.setViewModel(creationViewModel)
        }
        creationViewModel.creationDetailResult.observe(viewLifecycleOwner, object : BaseHttpObserver<CreationDetailEntity> {
            override fun onSuccess(response: CreationDetailEntity?) {
                createWork = response?.createWorkInfo
                createWork?.let {
                    // Overwrites the returned id with the requested creationId.
                    it.id = creationId
                    binding.tvCommentCount.text =
                        if (it.commentNum <= 0) "评论" else it.commentNum.toString()
                    updateLikeCount(it.likeNum)
                }

                response?.createWorkResources?.let {
                    // A null or empty resource list shows the empty view; otherwise the
                    // synthesisUrl of each resource is passed in order and the author is
                    // requested.
                    if (it.isEmpty()) {
                        onCacheError()
                        return
                    }
                    binding.emptyView.visibility = View.GONE
                    resourceCount = it.size
                    val list = ArrayList<String>(it.size)
                    it.forEach { bean -> list.add(bean.synthesisUrl) }
                    binding.creationPlayImageView.setData(list)
                    fetchAuthor()
                    return
                }
                onCacheError()
            }

            override fun onLoading() {
                // Loading hides the progress view after 500 ms rather than waiting for the result.
                binding.llProgress.postDelayed({ showProgress(false) }, 500)
            }

            override fun onError(isNetWorkError: Boolean, msg: String?) {
                onCacheError()
            }

            override fun onCacheError() {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.showError("很抱歉! 暂无资源内容~")
            }
        })
        creationViewModel.submitCreationResult.observe(viewLifecycleOwner, object : BaseHttpObserver<Any> {
            override fun onSuccess(response: Any?) {
                response?.let {
                    try {
                        val gson = Gson()
                        // Round-trips the untyped response through JSON to map it onto
                        // CreationBean.
                        val bean = gson.fromJson(gson.toJson(it), CreationBean::class.java)
                        bgMusicUrl = bean.bgMusic
                        paperList = bean.paperList
                        // With no pages, the service is bound without sounds, and
                        // updatePagePosition later falls back to 3 s slides.
                        if (paperList == null) {
                            ExoAudioManager.getInstance().bindServiceConnection(_mActivity)
                            return
                        }
                        // Preloads page 0's sounds and duration, because the index observer skips
                        // index 0 and the first timer reads these values.
                        if (paperList!!.isNotEmpty()) {
                            val paperBean = paperList!![0]
                            soundEffects = paperBean.soundList
                            playDuration =
                                if (paperBean.maxDuration < 3) 3 * 1000L else paperBean.maxDuration.toLong() * 1000
                        }
                        // The service is bound on success, on exception and on error, so playState
                        // can start playback in every case.
                        ExoAudioManager.getInstance().bindServiceConnection(_mActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ExoAudioManager.getInstance().bindServiceConnection(_mActivity)
                    }
                }
            }

            override fun onError(isNetWorkError: Boolean, msg: String?) {
                onCacheError()
            }

            override fun onCacheError() {
                ExoAudioManager.getInstance().bindServiceConnection(_mActivity)
            }
        })
        creationViewModel.creationUserInfoResult.observe(viewLifecycleOwner, object : BaseHttpObserver<CreationUserInfo> {
            override fun onSuccess(response: CreationUserInfo?) {
                response?.let {
                    //头像
                    ImageLoader.loadHeaderPortraitNoDecoration(
                        binding.ivHeader,
                        it.portraitUrl,
                        false
                    )
                    followFlag = it.followFlag
                    updateFollowVisibility()
                }
            }
        })
        ExoAudioManager.getInstance().playState.observe(viewLifecycleOwner, Observer {
            runOnUi {
                // Only state 4 reacts: music restarts from the beginning, and the current page's
                // sounds and timer start.
                if (it == 4) {
                    binding.ivPlay.tag = 1
                    LogUtils.d("ttttt:: 1_0")
                    playMusic(true, true)
                    playSounds()
                }
            }
        })
    }

    private fun navigateBack() {
        isBackPressed = true
        createWork?.let {
            //是否来源于个人页面
            val fragment = findFragment(PersonCardFragment::class.java)
            if (isFromPerson && fragment == null) {
                startWithPop(PersonCardFragment.newInstance(it.userId))
                return
            }
        }
        pop()
    }

    private fun bindClickListeners() {
        binding.creationPlayImageView.indexLiveData.observe(this, Observer {
            // With 5 images and index 2 the label reads "3 / 5"; with fewer than 2 images the
            // first number is always 1.
            binding.tvIndex.text = "" + (if (resourceCount >= 2) (1 + it) else 1) + " / " + resourceCount
            // Index 0 is skipped because page 0 is prepared by the creation-data observer and
            // started by playState.
            if (it <= 0) {
                //第一个图片不触发下面的逻辑，即第一次不触发更新数据和播放
                return@Observer
            }
            // With fewer than two images, page 0's data is always used.
            val index = if (resourceCount < 2) 0 else it
            updatePagePosition(index)
        })
        binding.ivBack.setOnClickListener { navigateBack() }
        binding.creationPlayImageView.setOnClickListener {
            try {
                // The tag is unset until playback first starts, so the cast fails then and the
                // catch below ignores the tap.
                val tag = binding.ivPlay.tag as Int
                Log.d("ppppppp: ", "pppppp: $tag")
                // While running, a tap pauses and sets isSuppressResume so becoming visible again
                // won't resume playback.
                if (!isStopped && !isPlayingEnded && tag == 1) {
                    isSuppressResume = true
                    binding.ivPlay.visibility = View.VISIBLE
                    binding.ivPlay.setImageResource(R.mipmap.icon_play_60dp)
                    //抑制Resume时是否启动倒计时和自动播放音效
                    pausePlayback()
                } else {
                    isSuppressResume = false
                    binding.ivPlay.visibility = View.GONE
                    // After the end, a tap replays from the start; when the timer has stopped
                    // between pages it does nothing; otherwise it resumes.
                    if (isStopped) {
                        if (isPlayingEnded) {
                            startPlayback()
                        }
                    } else {
                        resumePlayback()
                    }
                }
            } catch (e: Exception) {
            }
        }

        // In draft-box mode, the method returns before like, comment, share, avatar and follow
        // clicks are wired.
        if (creationViewModel.selectedFlag.get()!!) {
            return
        }

        //点赞
        binding.llLike.setOnClickListener {
            // Returns early when ensureLoggedIn returns true.
            if (ensureLoggedIn()) {
                return@setOnClickListener
            }

            createWork?.let { it ->
                userOptListener?.likePostingOrNot(it.postingId, !it.isLike)
            }

        }
        //评论详情
        binding.llComment.setOnClickListener {
            if (ensureLoggedIn()) {
                return@setOnClickListener
            }
            // The controller is created, attached and added as a lifecycle observer once; later
            // taps only reload it and show the sheet.
            if (commentController == null) {
                commentController = NewCommentDialogController()
                val controller = commentController!!
                controller.attach(viewModelFactory, _mActivity, this)
                controller.setCommentType(1)
                controller.setCallback(this as DetailCallback)
                // -1 is passed when no detail has loaded.
                controller.loadForResource(if (createWork != null) createWork!!.postingId else -1)
                controller.self()
                controller.showSheet()
                lifecycle.addObserver(commentController!!)
            } else {
                val controller = commentController!!
                controller.loadForResource(if (createWork != null) createWork!!.postingId else -1)
                controller.self()
                controller.showSheet()
            }
        }
        //分享
        binding.ivShare.setOnClickListener { createWork?.let { shareCreateWork(it, this) } }
        //作者昵称和头像
        binding.ivHeader.setOnClickListener { createWork?.let { onTimeUpdated(it.userId) } }
        //关注
        binding.ivFollow.setOnClickListener {
            if (ensureLoggedIn()) {
                return@setOnClickListener
            }

            createWork?.let {
                // With followFlag 1 this asks to unfollow, and with any other value it asks to
                // follow.
                val isFollow = 1 == followFlag
                userOptListener?.followPersonOrNot(it.userId, !isFollow)
            }
        }
    }

    override fun onReset() {
        // The result of ensureLoggedIn is ignored here.
        ensureLoggedIn()
    }

    private fun updateLikeCount(likeCount: Int) {
        binding.tvLikeCount.text = likeCount.toString()
        // The like icon's selected state follows isLike.
        createWork?.run { binding.ivLike.isSelected = this.isLike }
    }

    private fun updateFollowVisibility() {
        binding.ivFollow.visibility = if (followFlag == 1) View.GONE else View.VISIBLE
    }

    private fun resetState() {
        // isSuppressResume and the ivPlay tag are not reset here.
        binding.ivPlay.setImageResource(R.mipmap.icon_play_60dp)
        binding.ivPlay.visibility = View.GONE
        isPlayingEnded = false
        isStopped = false
        isBackPressed = false
        showProgress(true)
    }

    /**
     * 重新点播或首次进入播放
     */
    private fun startPlayback() {
        isPlayingEnded = false
        binding.ivPlay.visibility = View.GONE
        // Restarts the image view, loads page 0's sounds and duration, and plays the music from
        // the start.
        binding.creationPlayImageView.startPlay()
        updatePagePosition(0)
        playMusic(true, true)
    }

    /**
     * 暂停停止
     */
    private fun pausePlayback() {
        countDownHelper?.pause()
        // Tag 2 is what the tap handler reads to know playback is paused.
        binding.ivPlay.tag = 2
        pauseSounds()
        playMusic(false)
    }

    /**
     * 暂停播放音效
     */
    private fun pauseSounds() {
        soundEffects?.let {
            if (it.isEmpty()) {
                return
            }
            ExoAudioManager.getInstance().pauseAudios()
        }
    }

    /**
     * 播放或暂停背景音乐
     * @param isPlay 背景音乐播放还是暂停,true为播放，false为暂停
     * @param isNeedReStart 是否需要重新开始播放背景音乐
     */
    private fun playMusic(isPlay: Boolean = false, isNeedReStart: Boolean = false) {
        // A null URL returns at once, and an empty one is ignored.
        val musicUrl = bgMusicUrl ?: return
        if (!TextUtils.isEmpty(musicUrl)) {
            // isNeedReStart wins over isPlay, so playMusic(false, true) would still play from the
            // start; only (false, false) pauses.
            if (isNeedReStart) {
                ExoAudioManager.getInstance().playSingleMusic(musicUrl, true, isNeedReStart) //从头开始播放
            } else {
                if (isPlay) {
                    ExoAudioManager.getInstance().playSingleMusic(musicUrl, true) //播放
                } else {
                    ExoAudioManager.getInstance().pauseSingleMusic() //暂停
                }
            }
        }
    }

    private fun resumeSounds() {
        soundEffects?.let {
            if (it.isEmpty()) {
                return
            }
            ExoAudioManager.getInstance().resumeAudios(false)
        }
    }
}
