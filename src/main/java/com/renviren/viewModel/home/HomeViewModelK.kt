/*
 * Drives home-feed requests through LiveData: each input holds a request parameter map, and
 * switchMap turns every new map into a repository call whose LiveData becomes the matching result.
 * The repository must be assigned before any input receives a value. loadPosts and
 * loadRecommendUsers build these maps and add userId only when needUser() returns false.
 */
package com.renviren.viewModel.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.data.repository.HomeRecommendRepository
import com.renviren.module.login.UserTokenManager
import com.renviren.viewModel.BaseViewModel

class HomeViewModelK : BaseViewModel() {
    val homeInput = MutableLiveData<Map<String, Any>>()
    val homeResult = homeInput.switchMap { repository.fetchHomeV2(it) }

    val postingInput = MutableLiveData<Map<String, Any>>()
    val postingResult = postingInput.switchMap { repository.fetchPostingList(it) }

    val recommendUserInput = MutableLiveData<Map<String, Any>>()
    val recommendUserResult = recommendUserInput.switchMap { repository.fetchRecommendUsers(it) }

    val plateRecommendInput = MutableLiveData<Map<String, Any>>()
    val paltRecommendResult = plateRecommendInput.switchMap { repository.fetchPlateRecommend(it) }

    lateinit var repository: HomeRecommendRepository

    //拉取动态信息
    fun loadPosts(pageNum: Int) {
        val params: MutableMap<String, Any> = HashMap()
        if (!UserTokenManager.getInstance().needUser()) {
            params["userId"] = userId
        }
        params["pageSize"] = 10
        // Pages hold 10 posts; pageNum is passed through unchanged, so the caller chooses the page
        // numbering.
        params["pageNum"] = pageNum
        postingInput.value = params
    }

    //获取推荐好友
    fun loadRecommendUsers() {
        val params: MutableMap<String, Any> = HashMap()
        if (!UserTokenManager.getInstance().needUser()) {
            params["userId"] = userId
        }
        recommendUserInput.value = params
    }
}
