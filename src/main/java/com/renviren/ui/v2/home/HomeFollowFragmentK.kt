/*
 * Shows a paged feed of posts from followed users above a horizontal strip of recommended users to
 * follow. Refresh and load-more both go through loadPosts, which sets the page counter and asks
 * HomeViewModelK for data; the two LiveData observers apply results only while page is above zero.
 * Likes and follows are sent through the host activity's UserOptListener, and their outcomes come
 * back to optResponseListener, which uses clickedPosition to tell whether a click from this
 * fragment is pending. onViewCreated must build the post adapter before the observers and
 * listeners that use it, and onDestroyView resets page to 0 so that late results are dropped.
 */
package com.renviren.ui.v2.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.renviren.R
import com.renviren.databinding.FragmentHomeFollowListBinding
import com.renviren.ui.base.BaseFragment
import com.renviren.ui.listener.OnStartFragmentListener
import com.renviren.ui.listener.UserOptListener
import com.renviren.ui.listener.UserOptResponseListener
import com.renviren.ui.v2.adapter.HomeRecommendFollowAdapter
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter
import com.renviren.ui.v2.circle.CircleDetailFragment
import com.renviren.ui.v2.mine.PersonCardFragment
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment
import com.renviren.viewModel.home.HomeViewModelK
import com.renviren.widget.EmptyView
import com.umeng.push.StatisticUtils
import com.xy51.libcommon.bean.DataListEntity
import com.xy51.libcommon.bean.PostingBean
import com.xy51.libcommon.bean.user.RecommendUserBean
import com.xy51.librepository.BaseObserver
import app.common.base.callback.ResourceObserverCallback
import app.ui.misc.LoadMoreListHelper
import app.ui.misc.PostDetailFragmentFactory
import app.ui.misc.ScreenUtils2
import javax.inject.Inject

/**
 * 主页 - 关注
 */
class HomeFollowFragmentK : BaseFragment(), ResourceObserverCallback,
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Current page number: 0 means nothing is loaded for the current view, 1 is set by a refresh,
     * load-more adds one, and a failed load-more takes one back.
     */
    private var page = 0
    private lateinit var homeViewModel: HomeViewModelK

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var startFragmentListener: OnStartFragmentListener? = null
    private var userOptListener: UserOptListener? = null
    /**
     * Total item count from the last successful page, passed to LoadMoreListHelper as a Long.
     */
    private var totalCount: Int = 0
    private var circlePostAdapter: CirclePostAdapter? = null

    private lateinit var binding: FragmentHomeFollowListBinding
    private var recommendFollowAdapter: HomeRecommendFollowAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var emptyView: EmptyView? = null

    /**
     * The first time the fragment becomes visible, the refresh spinner is shown by hand because
     * onRefresh does not show it itself.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        binding.swipeRefreshLayout.isRefreshing = true
        onRefresh()
    }

    /**
     * On a lazy reload the list scrolls back to the top and the first page is reloaded, without
     * turning on the spinner.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        binding.recyclerView.smoothScrollToPosition(0)
        onRefresh()
    }

    /**
     * 用于记录被点击的position，数据请求失败后不移除对应的item
     */
    private var clickedPosition = -1
    /**
     * Registered with the activity's UserOptListener for the lifetime of the view; the same
     * clickedPosition field holds either a post index or a recommendation index, depending on
     * which list was clicked last.
     */
    private val optResponseListener: UserOptResponseListener = object : UserOptResponseListener {
        override fun onLikeSuccess(i: Int) {
            //点赞成功
        post(Runnable {
            // -1 means no click from this fragment is waiting for a result, so the like result is
            // ignored.
            if (clickedPosition < 0) {
                return@Runnable
            }
            val data = circlePostAdapter!!.data
            // The post is found by the id from the callback, not by clickedPosition, because the
            // list may have changed while the request was running.
            val index = data.indexOfFirst { it != null && it.id == i }
            if (index < 0) {
                return@Runnable
            }
            val postingBean = data[index]

            if (postingBean != null) {
                //将点赞状态反向
                val isLike = !postingBean.isLike
                postingBean.isLike = isLike
                // The state is flipped locally instead of being reloaded; for example, likeNum 5
                // with isLike false becomes isLike true and likeNum 6.
                postingBean.likeNum = postingBean.likeNum + if (isLike) 1 else -1

                //刷新点赞状态改变的item
                //把header算进去才能刷新正确的position
                val position = index + circlePostAdapter!!.headerLayoutCount
                // BaseQuickAdapter gives click positions with header rows already taken off, so
                // the header count is added back here. The "notify" payload asks for a partial
                // rebind, which, together with change animations being turned off, keeps the row
                // from flickering.
                circlePostAdapter!!.notifyItemChanged(position, "notify")
                //触发刷新后重置此值
                clickedPosition = -1
            }
        })

        }

        override fun onLikeFail(s: String) {
            //点赞失败
                showToast(s)
        }

        override fun onFollowFail(s: String) {
            //关注失败
                showToast(s)
        }

        // On follow success, the recommendation card at the recorded index is removed and the
        // marker is reset, so a second callback removes nothing.
        override fun onFollowSuccess(i: Int) {
            //关注成功
            if (clickedPosition >= 0 && recommendFollowAdapter != null){
                recommendFollowAdapter?.remove(clickedPosition)
                clickedPosition = -1
            }
        }
    }

    /**
     * Paired with unregisterOptListener in onDestroyView, so there is one registration for each
     * view lifetime; without a UserOptListener nothing is registered.
     */
    private fun registerOptListener() {
        if (userOptListener != null) {
            userOptListener?.addOptResponseListener(this.optResponseListener)
        }
    }

    private fun unregisterOptListener() {
        userOptListener?.removeOptResponseListener(this.optResponseListener)
    }

    /**
     * Used as a gate by the observers and by onLoginStatusChanged, so no result is applied after
     * onDestroyView has reset page.
     */
    private fun hasPage(): Boolean {
        return page > 0
    }

    /**
     * 帖子的监听
     */
    private fun setupPostListeners() {
        //监听item点击
        circlePostAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes the data list directly. A picture post opens image details,
                // a video opens video details, and anything else opens the creation-details screen
                // from PostDetailFragmentFactory.
                val postingBean = circlePostAdapter!!.data[position]
                if (postingBean != null) {
                    if(postingBean.isPicture){
                        startFragmentListener?.startFragment(
                            PostV2ImageDetailsFragment.newInstance(
                                postingBean.id
                            )
                        )
                    } else if (postingBean.isVideo){
                        startFragmentListener?.startFragment(
                            PostV2VideoDetailsFragment.newInstanceById(
                                postingBean.id
                            )
                        )
                    } else {
                        startFragmentListener?.startFragment(
                            PostDetailFragmentFactory.createCreationDetails(
                                this@HomeFollowFragmentK,
                                postingBean.id,
                                false
                            )
                        )
                    }

                }
            }
        })
        //监听item子View的点击
        circlePostAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                onPostChildClick(view, position)
            }

        })
        circlePostAdapter!!.setSubjectClickListener(object :
            CirclePostAdapter.OnSubjectClickListener {
            override fun onSubjectClick(subjectListBeanParam: PostingBean.SubjectListBean?) {
                // Opens the circle detail screen for the id of the tapped subject.
                val circelId: Int = subjectListBeanParam!!.getId()
                startFragmentListener?.startFragment(CircleDetailFragment.newInstance(circelId))
            }
        })
    }

    /**
     * A refresh sets page to 1 and also reloads recommended users; a load-more moves, for example,
     * from page 2 to page 3 and reloads only posts.
     */
    private fun loadPosts(firstPage: Boolean) {
        if(firstPage){
            page = 1
        } else {
            page += 1
        }
        homeViewModel.loadPosts(page)
        if (firstPage) {
            //加载关注推荐
            homeViewModel.loadRecommendUsers()
        }
    }

    /**
     * The post adapter is created here, so this must run before anything that dereferences
     * circlePostAdapter. The empty view gets its message here but is handed to LoadMoreListHelper
     * rather than attached to the adapter.
     */
    private fun initViews() {
        layoutManager = LinearLayoutManager(_mActivity)
        emptyView = EmptyView(_mActivity)
        emptyView!!.showEmptyNoBtn("暂无数据~")
        circlePostAdapter = CirclePostAdapter( 1)
        circlePostAdapter!!.loadMoreModule.setOnLoadMoreListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // This cast requires the swipe layout to sit in a ConstraintLayout; its top margin is set
        // to 70dp in code.
        val layoutParams = binding.swipeRefreshLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ScreenUtils2.dp2px(70F)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = circlePostAdapter

        //取消刷新本地item闪烁现象
        (binding.recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    }

    /**
     * Called only once, when the recommendation adapter is first created, so its listeners are
     * bound one time for each adapter instance.
     */
    private fun setupFollowListeners(){
        recommendFollowAdapter?.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val data: MutableList<RecommendUserBean>? = recommendFollowAdapter?.data
                data?.let { it[position] }?.also {
                    startFragmentListener?.startFragment(
                        PersonCardFragment.newInstance(
                            it.id
                        )
                    )
                }
            }

        })
        recommendFollowAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The statistics event is recorded before the login check, so taps that do not
                // lead to a follow are counted as well.
                StatisticUtils.onEvent(_mActivity, "V2_HOME_RECOMMEND_ATTENTION")

                // A true result from ensureLoggedIn stops the follow request here.
                if (ensureLoggedIn()) {
                    return
                }
                //关注
                val data: MutableList<RecommendUserBean>? = recommendFollowAdapter?.data
                data?.let { it[position] }?.also { recommendMemberBean ->
                    clickedPosition = position;
                    userOptListener?.followPersonOrNot(
                        recommendMemberBean.id, true
                    )

                }
            }
        })
    }

    private fun setupViews(){
        initViews()
    }

    private fun observeViewModel(){
        // The view model is scoped to this fragment, and both observers are tied to
        // viewLifecycleOwner, so they detach when the view is destroyed.
        homeViewModel = ViewModelProvider(this, viewModelFactory).get(
            HomeViewModelK::class.java
        )
        homeViewModel!!.postingResult.observe(viewLifecycleOwner,
            object : BaseObserver<DataListEntity<PostingBean>> {

                override fun onSuccess(entity: DataListEntity<PostingBean>) {
                    if (hasPage()) {
                        // The tvGoodContent banner is shown only when isUserRequired() is true.
                        binding.tvGoodContent.setVisibility(if (isUserRequired()) View.VISIBLE else View.GONE)
                        totalCount = entity.getDataCounts()
                        // page > 1 tells the helper whether to append this page or replace the
                        // list and use the empty view.
                        LoadMoreListHelper.updateListData(
                            circlePostAdapter!!,
                            emptyView!!,
                            entity.getDataList(),
                            page > 1,
                            totalCount.toLong()
                        )
                    }
                }

                override fun onError(showLoading: Boolean, mesage: String?) {
                    if (hasPage()) {
                        LoadMoreListHelper.showNetworkOrError(
                            circlePostAdapter!!,
                            emptyView!!,
                            mesage,
                            showLoading,
                            page > 1
                        )
                        // If loading page 3 fails, page goes back to 2, so the next load-more asks
                        // for 3 again. Page 1 is never taken back, so hasPage stays true after a
                        // failed refresh.
                        if (page > 1) { //请求失败时退还页码
                            page--
                        }
                    }
                }

                override fun onCacheError() {
                    if (hasPage()) {
                        LoadMoreListHelper.showEmptyOrFail(circlePostAdapter!!, emptyView!!, page > 1)
                    }
                }

                override fun onLoading() {
                    // The refresh spinner is stopped as soon as a loading state is reported.
                    binding.swipeRefreshLayout.setRefreshing(false)
                }
            })
        homeViewModel!!.recommendUserResult.observe(viewLifecycleOwner,
            object : BaseObserver<List<RecommendUserBean>> {

                override fun onSuccess(recommendUserBeans: List<RecommendUserBean>) {
                    if (hasPage()) {
                        // The horizontal adapter and its listeners are created lazily on the first
                        // successful result and recreated after onDestroyView sets the adapter to
                        // null. The list is replaced on every success.
                        if (recommendFollowAdapter == null){
                            binding.recyclerViewFollow.layoutManager =
                                LinearLayoutManager(_mActivity,  LinearLayoutManager.HORIZONTAL, false)
                            recommendFollowAdapter = HomeRecommendFollowAdapter()
                            //逐个显示动画
                            recommendFollowAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                            recommendFollowAdapter?.animationEnable = true
                            recommendFollowAdapter?.isAnimationFirstOnly = false //设为false时,头部刷新后,相同位置并不会有动画

                            binding.recyclerViewFollow.setAdapter(recommendFollowAdapter)
                            setupFollowListeners() //监听器委托
                        }
                        binding.llFollow.visibility = View.VISIBLE
                        recommendFollowAdapter?.setList(recommendUserBeans)
                    }

                }

                override fun onError(showLoading: Boolean, mesage: String?) {
                    // A network error is handled like a cache error: the strip is cleared and
                    // hidden.
                    onCacheError()
                }

                override fun onCacheError() {
                    if (hasPage()) {
                        recommendFollowAdapter?.setList(ArrayList())
                        binding.llFollow.visibility = View.GONE
                    }
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement OnStartFragmentListener; if there is no parent, or it
        // does not implement the interface, a RuntimeException is thrown. UserOptListener is
        // optional, and without it the like and follow taps do nothing.
        val parent = parentFragment as BaseFragment?
        if (parent is OnStartFragmentListener) {
            startFragmentListener = parent
        } else {
            throw RuntimeException(
                parent.toString() + " must implement OnStartFragmentListener"
            )
        }
        if (context is UserOptListener) {
            userOptListener = context as UserOptListener?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeFollowListBinding.inflate(inflater)
        return binding!!.getRoot()
    }

    /**
     * The recommendation adapter is cleared and dropped so that the next view builds and binds a
     * new one. page is reset to 0 so results that arrive late pass no hasPage check.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterOptListener()

        recommendFollowAdapter?.setList(ArrayList())
        recommendFollowAdapter = null

        circlePostAdapter!!.setList(ArrayList())
        page = 0
        binding?.unbind()
    }

    /**
     * The host references are cleared here because onAttach sets them again on the next attach.
     */
    override fun onDetach() {
        super.onDetach()
        startFragmentListener = null
        userOptListener = null
    }

    override fun onLoadMore() {
        loadPosts(false)
    }

    override fun onRefresh() {
        loadPosts(true)
    }

    /**
     * Registration happens first; setupViews must run before observeViewModel and
     * setupPostListeners, because both use the adapter it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerOptListener()
        //view创建完成后就可以访问binding了
        setupViews() //包含了设置adapter
        observeViewModel()
        setupPostListeners()
    }

    override fun onLoginStatusChanged() {
        super.onLoginStatusChanged()
        // After a login change, the feed is reloaded only if something was already loaded.
        if(hasPage().not()){ // - do nothing if nothing has been loaded yet
            return
        }
        onRefresh()
    }

    /**
     * 处理post项的子项目点击事件
     * @param view 被点击的子view
     * @param position 被点击的view包装的项目位置
     */
    private fun onPostChildClick(view: View, position: Int) {
        // clickedPosition is set for every child click on a non-null post, so a like result that
        // arrives later passes the guard in onLikeSuccess.
        val postingBean = circlePostAdapter!!.data[position]
        if (postingBean != null) {
            clickedPosition = position
            when (view.id) {
                R.id.item_iv_head -> {
                    //跳转用户详情页
                    startFragmentListener?.startFragment(
                        PersonCardFragment.newInstance(
                            postingBean.userId
                        )
                    )
                }
                R.id.ll_item_like -> {
                    //点赞
                    if (ensureLoggedIn()) {
                        return
                    }
                    // The opposite of the current like state is requested; the row changes only
                    // when onLikeSuccess reports success.
                    userOptListener?.likePostingOrNot(
                        postingBean.id, !postingBean.isLike()
                    )
                }
                R.id.item_ll_comment -> {
                    //跳转评论详情页

                    if(postingBean.isPicture){
                        startFragmentListener?.startFragment(
                            PostV2ImageDetailsFragment.createWithFlag(
                                postingBean.id, true
                            )
                        )
                    } else if (postingBean.isVideo){
                        startFragmentListener?.startFragment(
                            PostV2VideoDetailsFragment.newInstanceById(
                                postingBean.id
                            )
                        )
                    } else {
                        startFragmentListener?.startFragment(
                            PostDetailFragmentFactory.createCreationDetails(
                                this,
                                postingBean.id,
                                false
                            )
                        )
                    }

                }
                // Sharing is handed to sharePosting with the tapped post.
                R.id.item_ll_share -> {
                    //分享
                    sharePosting(postingBean)
                }
                else -> {
                }
            }
        }
    }
}
