package app.di.component;

import android.app.Application;

import com.renviren.RenvirenApp;
import com.renviren.di.module.AppModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.injection.AppInjectorBinder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * The application component in the shape dagger-compiler gives it: providers for the network
 * module, repositories and ViewModels, the ViewModel factory, and one injector factory for each
 * activity and fragment that AppInjector injects (written out by hand from the committed
 * factories and member injectors; annotation processing is off).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponentImpl implements AppComponent {
    private final Application application;
    private final AppModule appModule = new AppModule();
    private Provider<app.core.common.AppExecutors> appExecutorsProvider;
    private Provider<app.net.result.ApiService> apiServiceProvider;
    private Provider<app.data.repository.WheelRepository> wheelRepositoryProvider;
    private Provider<com.renviren.viewModel.UniversalModel> universalModelProvider;
    private Provider<app.data.repository.AddressRepository> addressRepositoryProvider;
    private Provider<com.renviren.viewModel.address.AddressViewModel> addressViewModelProvider;
    private Provider<app.data.repository.AlbumRepository> albumRepositoryProvider;
    private Provider<com.renviren.viewModel.album.AlbumViewModel> albumViewModelProvider;
    private Provider<app.data.repository.ArticleRepository> articleRepositoryProvider;
    private Provider<com.renviren.viewModel.article.ArticlePictureViewModel> articlePictureViewModelProvider;
    private Provider<app.data.repository.BookRepository2> bookRepository2Provider;
    private Provider<com.renviren.viewModel.book.BookViewModel> bookViewModelProvider;
    private Provider<app.data.repository.CartoonRepository> cartoonRepositoryProvider;
    private Provider<com.renviren.viewModel.cartoon.CartoonViewModel> cartoonViewModelProvider;
    private Provider<app.data.repository.CategoryRepository> categoryRepositoryProvider;
    private Provider<com.renviren.viewModel.category.CategoryDetailViewModel> categoryDetailViewModelProvider;
    private Provider<app.data.repository.ResourceRepository> resourceRepositoryProvider;
    private Provider<com.renviren.viewModel.category.ResourceViewModel> resourceViewModelProvider;
    private Provider<app.data.repository.ComicRepository> comicRepositoryProvider;
    private Provider<com.renviren.viewModel.comic.ComicViewModel> comicViewModelProvider;
    private Provider<app.data.repository.CommentRepository> commentRepositoryProvider;
    private Provider<com.renviren.viewModel.comment.CommentViewModel> commentViewModelProvider;
    private Provider<app.data.repository.CreationRepository> creationRepositoryProvider;
    private Provider<com.renviren.viewModel.creation.CreationViewModel> creationViewModelProvider;
    private Provider<app.data.repository.RecommendRepository> recommendRepositoryProvider;
    private Provider<com.renviren.viewModel.goodPic.GoodPictureViewModel> goodPictureViewModelProvider;
    private Provider<app.data.repository.WallpaperRepository> wallpaperRepositoryProvider;
    private Provider<com.renviren.viewModel.home.DiscoveryViewModel> discoveryViewModelProvider;
    private Provider<app.data.repository.HomeRepository> homeRepositoryProvider;
    private Provider<com.renviren.viewModel.home.HomeFourViewModel> homeFourViewModelProvider;
    private Provider<app.data.repository.WechatRepository> wechatRepositoryProvider;
    private Provider<com.renviren.viewModel.home.HomeRecViewModel> homeRecViewModelProvider;
    private Provider<app.data.repository.HomeRecommendRepository> homeRecommendRepositoryProvider;
    private Provider<com.renviren.viewModel.home.HomeViewModel> homeViewModelProvider;
    private Provider<com.renviren.viewModel.home.HomeViewModelK> homeViewModelKProvider;
    private Provider<app.net.result.ApiService2> apiService2Provider;
    private Provider<app.data.repository.UserRepository> userRepositoryProvider;
    private Provider<com.renviren.viewModel.login.LoginViewModel> loginViewModelProvider;
    private Provider<app.data.repository.MaterialRepository2> materialRepository2Provider;
    private Provider<com.renviren.viewModel.material.CustomMaterialViewModel> customMaterialViewModelProvider;
    private Provider<app.data.repository.PublishRepository> publishRepositoryProvider;
    private Provider<com.renviren.viewModel.post.PostV2ViewModel> postV2ViewModelProvider;
    private Provider<app.data.repository.PostVideoRepository> postVideoRepositoryProvider;
    private Provider<com.renviren.viewModel.post.PostVideoModel> postVideoModelProvider;
    private Provider<app.data.repository.PostRepository> postRepositoryProvider;
    private Provider<com.renviren.viewModel.post.PostViewModel> postViewModelProvider;
    private Provider<com.renviren.viewModel.publish.PublishViewModel> publishViewModelProvider;
    private Provider<app.data.repository.TopicSubjectRepository> topicSubjectRepositoryProvider;
    private Provider<com.renviren.viewModel.publish.TopicListViewModel> topicListViewModelProvider;
    private Provider<app.data.repository.TopicRepository> topicRepositoryProvider;
    private Provider<com.renviren.viewModel.topic.TopicViewModel> topicViewModelProvider;
    private Provider<app.data.repository.VersionRepository> versionRepositoryProvider;
    private Provider<com.renviren.viewModel.upgrade.UpgradeViewModel> upgradeViewModelProvider;
    private Provider<app.data.repository.RemoteRepository> remoteRepositoryProvider;
    private Provider<com.renviren.viewModel.user.UserOptViewModel> userOptViewModelProvider;
    private Provider<com.renviren.viewModel.user.UserViewModel> userViewModelProvider;
    private Provider<app.data.repository.CircleRepository> circleRepositoryProvider;
    private Provider<com.renviren.viewModel.v2.MainCircleVM> mainCircleVMProvider;
    private Provider<com.renviren.viewModel.v2.circle.CircleDetailVM> circleDetailVMProvider;
    private Provider<app.data.repository.SearchRepository> searchRepositoryProvider;
    private Provider<com.renviren.viewModel.v2.search.GlobalSearchVM> globalSearchVMProvider;
    private Provider<app.data.repository.MaterialRepository> materialRepositoryProvider;
    private Provider<com.renviren.viewModel.v2.search.MaterialSearchVM> materialSearchVMProvider;
    private Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelProviderFactoryProvider;
    private Provider<dagger.android.DispatchingAndroidInjector<java.lang.Object>> objectProvider;
    private Provider<com.renviren.ui.fragment.main.home.HomeCreationFragment> homeCreationFragmentProvider;
    private Provider<com.renviren.ui.v2.main.HomeFragment> homeFragmentProvider;
    private Provider<com.renviren.ui.v2.main.HomeCircleFragment> homeCircleFragmentProvider;
    private Provider<com.renviren.ui.v2.main.MineV2Fragment> mineV2FragmentProvider;
    private Provider<com.renviren.ui.fragment.function.album.AlbumVideoDetailPlayFragment> albumVideoDetailPlayFragmentProvider;
    private Provider<com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment> albumVideoDetailCommentFragmentProvider;
    private Provider<com.renviren.ui.fragment.function.article.ArticlePictureFragment> articlePictureFragmentProvider;
    private Provider<com.renviren.ui.fragment.function.article.ArticleWordFragment> articleWordFragmentProvider;
    private Provider<com.renviren.ui.fragment.function.category.CategoryResourceFragment> categoryResourceFragmentProvider;
    private Provider<com.renviren.ui.fragment.function.post.TopicPostFragment> topicPostFragmentProvider;
    private Provider<com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment> shelfRecordFragmentProvider;
    private Provider<com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment> shelfNovelFragmentProvider;
    private Provider<com.renviren.ui.login.LoginFragment> loginFragmentProvider;
    private Provider<com.renviren.ui.login.LoginPhoneFragment> loginPhoneFragmentProvider;
    private Provider<com.renviren.ui.login.LoginYFragment> loginYFragmentProvider;
    private Provider<com.renviren.ui.login.LoginWeChatFragment> loginWeChatFragmentProvider;
    private Provider<com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment> homeCircleWaterfallVideoFragmentProvider;
    private Provider<com.renviren.ui.fragment.main.home.HomeNovelFragment> homeNovelFragmentProvider;
    private Provider<com.renviren.ui.v2.home.HomeChoiceFragment> homeChoiceFragmentProvider;
    private Provider<com.renviren.ui.v2.creation.CreationListV2Fragment> creationListV2FragmentProvider;
    private Provider<com.renviren.ui.v2.mine.CirclePostImageFragment> circlePostImageFragmentProvider;

    private AppComponentImpl(Application application) {
        this.application = application;
        appExecutorsProvider = DoubleCheck.provider(() -> new app.core.common.AppExecutors());
        apiServiceProvider = DoubleCheck.provider(appModule::createPrimaryApi);
        wheelRepositoryProvider = DoubleCheck.provider(app.data.repository.WheelRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        universalModelProvider = app.viewmodel.di.UniversalModelFactory.create(wheelRepositoryProvider);
        addressRepositoryProvider = DoubleCheck.provider(app.data.repository.AddressRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        addressViewModelProvider = app.viewmodel.address.AddressViewModelFactory.create(addressRepositoryProvider);
        albumRepositoryProvider = DoubleCheck.provider(app.data.repository.AlbumRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        albumViewModelProvider = app.viewmodel.album.AlbumViewModelFactory.create(albumRepositoryProvider);
        articleRepositoryProvider = DoubleCheck.provider(app.data.repository.ReadingRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        articlePictureViewModelProvider = app.viewmodel.article.ArticlePictureViewModelFactory.create(articleRepositoryProvider);
        bookRepository2Provider = DoubleCheck.provider(app.data.repository.BookRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        bookViewModelProvider = app.viewmodel.book.BookViewModelFactory.create(bookRepository2Provider);
        cartoonRepositoryProvider = DoubleCheck.provider(app.data.repository.CartoonRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        cartoonViewModelProvider = app.inject.cartoon.CartoonViewModelFactory.create(cartoonRepositoryProvider);
        categoryRepositoryProvider = DoubleCheck.provider(app.data.repository.ChannelRepoFactory.create(appExecutorsProvider, apiServiceProvider));
        categoryDetailViewModelProvider = app.inject.category.CategoryDetailViewModelFactory.create(categoryRepositoryProvider);
        resourceRepositoryProvider = DoubleCheck.provider(app.data.repository.OtherRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        resourceViewModelProvider = app.inject.category.ResourceViewModelFactory.create(resourceRepositoryProvider);
        comicRepositoryProvider = DoubleCheck.provider(app.data.repository.ComicRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        comicViewModelProvider = app.inject.comic.ComicViewModelFactory.create(comicRepositoryProvider);
        commentRepositoryProvider = DoubleCheck.provider(app.data.repository.CommentRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        commentViewModelProvider = app.inject.comment.CommentViewModelFactory.create(commentRepositoryProvider);
        creationRepositoryProvider = DoubleCheck.provider(app.data.repository.CreationRepositoryFactory.create(apiServiceProvider, appExecutorsProvider));
        creationViewModelProvider = app.inject.creation.CreationViewModelFactory.create(creationRepositoryProvider);
        recommendRepositoryProvider = DoubleCheck.provider(app.data.repository.RecommendRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        goodPictureViewModelProvider = app.inject.goodpic.GoodPictureViewModelFactory.create(recommendRepositoryProvider);
        wallpaperRepositoryProvider = DoubleCheck.provider(app.data.repository.WallpaperRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        discoveryViewModelProvider = app.inject.home.DiscoveryViewModelFactory.create(wallpaperRepositoryProvider);
        homeRepositoryProvider = DoubleCheck.provider(app.data.repository.HomeRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        homeFourViewModelProvider = app.inject.home.HomeFourViewModelFactory.create(homeRepositoryProvider);
        wechatRepositoryProvider = DoubleCheck.provider(app.data.repository.WechatRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        homeRecViewModelProvider = app.inject.home.HomeRecViewModelFactory.create(wechatRepositoryProvider);
        homeRecommendRepositoryProvider = DoubleCheck.provider(app.data.repository.CommunityRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        homeViewModelProvider = app.inject.home.HomeViewModelFactory.create(homeRecommendRepositoryProvider);
        homeViewModelKProvider = app.inject.home.HomeViewModelKFactory.create(homeRecommendRepositoryProvider);
        apiService2Provider = DoubleCheck.provider(appModule::createSecondaryApi);
        userRepositoryProvider = DoubleCheck.provider(app.data.repository.UserRepositoryFactory.create(appExecutorsProvider, apiService2Provider));
        loginViewModelProvider = app.inject.login.LoginViewModelFactory.create(userRepositoryProvider);
        materialRepository2Provider = DoubleCheck.provider(app.data.repository.MaterialRepositoryFactory2.create(appExecutorsProvider, apiServiceProvider));
        customMaterialViewModelProvider = app.inject.material.CustomMaterialViewModelFactory.create(materialRepository2Provider);
        publishRepositoryProvider = DoubleCheck.provider(app.data.repository.PublishRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        postV2ViewModelProvider = () -> { com.renviren.viewModel.post.PostV2ViewModel instance = new com.renviren.viewModel.post.PostV2ViewModel(); instance.repository = publishRepositoryProvider.get(); return instance; };
        postVideoRepositoryProvider = DoubleCheck.provider(app.data.repository.PostVideoRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        postVideoModelProvider = () -> { com.renviren.viewModel.post.PostVideoModel instance = new com.renviren.viewModel.post.PostVideoModel(); instance.repository = postVideoRepositoryProvider.get(); return instance; };
        postRepositoryProvider = DoubleCheck.provider(app.data.repository.ContentRepoFactory.create(appExecutorsProvider, apiServiceProvider));
        postViewModelProvider = () -> { com.renviren.viewModel.post.PostViewModel instance = new com.renviren.viewModel.post.PostViewModel(); instance.api = postRepositoryProvider.get(); return instance; };
        publishViewModelProvider = () -> { com.renviren.viewModel.publish.PublishViewModel instance = new com.renviren.viewModel.publish.PublishViewModel(); instance.api = publishRepositoryProvider.get(); return instance; };
        topicSubjectRepositoryProvider = DoubleCheck.provider(app.data.repository.TopicSubjectRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        topicListViewModelProvider = () -> { com.renviren.viewModel.publish.TopicListViewModel instance = new com.renviren.viewModel.publish.TopicListViewModel(); instance.api = topicSubjectRepositoryProvider.get(); return instance; };
        topicRepositoryProvider = DoubleCheck.provider(app.data.repository.TopicRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        topicViewModelProvider = () -> { com.renviren.viewModel.topic.TopicViewModel instance = new com.renviren.viewModel.topic.TopicViewModel(); instance.api = topicRepositoryProvider.get(); return instance; };
        versionRepositoryProvider = DoubleCheck.provider(app.data.repository.VersionRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        upgradeViewModelProvider = () -> { com.renviren.viewModel.upgrade.UpgradeViewModel instance = new com.renviren.viewModel.upgrade.UpgradeViewModel(); instance.api = versionRepositoryProvider.get(); return instance; };
        remoteRepositoryProvider = DoubleCheck.provider(app.data.repository.PostRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        userOptViewModelProvider = () -> { com.renviren.viewModel.user.UserOptViewModel instance = new com.renviren.viewModel.user.UserOptViewModel(); instance.api = remoteRepositoryProvider.get(); return instance; };
        userViewModelProvider = () -> { com.renviren.viewModel.user.UserViewModel instance = new com.renviren.viewModel.user.UserViewModel(); instance.repository = remoteRepositoryProvider.get(); return instance; };
        circleRepositoryProvider = DoubleCheck.provider(app.data.repository.CircleRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        mainCircleVMProvider = () -> { com.renviren.viewModel.v2.MainCircleVM instance = new com.renviren.viewModel.v2.MainCircleVM(); instance.repository = circleRepositoryProvider.get(); return instance; };
        circleDetailVMProvider = () -> { com.renviren.viewModel.v2.circle.CircleDetailVM instance = new com.renviren.viewModel.v2.circle.CircleDetailVM(); instance.repository = circleRepositoryProvider.get(); return instance; };
        searchRepositoryProvider = DoubleCheck.provider(app.data.repository.SearchRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        globalSearchVMProvider = () -> { com.renviren.viewModel.v2.search.GlobalSearchVM instance = new com.renviren.viewModel.v2.search.GlobalSearchVM(); instance.repository = searchRepositoryProvider.get(); return instance; };
        materialRepositoryProvider = DoubleCheck.provider(app.data.repository.MaterialRepositoryFactory.create(appExecutorsProvider, apiServiceProvider));
        materialSearchVMProvider = () -> { com.renviren.viewModel.v2.search.MaterialSearchVM instance = new com.renviren.viewModel.v2.search.MaterialSearchVM(); instance.repository = materialRepositoryProvider.get(); return instance; };
        viewModelProviderFactoryProvider = DoubleCheck.provider(() -> new com.xy51.libcommon.di.AppViewModelFactory(viewModelCreators()));
        objectProvider = DoubleCheck.provider(() -> DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
        homeCreationFragmentProvider = com.renviren.ui.fragment.main.home.HomeCreationFragment::new;
        homeFragmentProvider = com.renviren.ui.v2.main.HomeFragment::new;
        homeCircleFragmentProvider = com.renviren.ui.v2.main.HomeCircleFragment::new;
        mineV2FragmentProvider = com.renviren.ui.v2.main.MineV2Fragment::new;
        albumVideoDetailPlayFragmentProvider = com.renviren.ui.fragment.function.album.AlbumVideoDetailPlayFragment::new;
        albumVideoDetailCommentFragmentProvider = com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment::new;
        articlePictureFragmentProvider = com.renviren.ui.fragment.function.article.ArticlePictureFragment::new;
        articleWordFragmentProvider = com.renviren.ui.fragment.function.article.ArticleWordFragment::new;
        categoryResourceFragmentProvider = com.renviren.ui.fragment.function.category.CategoryResourceFragment::new;
        topicPostFragmentProvider = com.renviren.ui.fragment.function.post.TopicPostFragment::new;
        shelfRecordFragmentProvider = com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment::new;
        shelfNovelFragmentProvider = com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment::new;
        loginFragmentProvider = com.renviren.ui.login.LoginFragment::new;
        loginPhoneFragmentProvider = com.renviren.ui.login.LoginPhoneFragment::new;
        loginYFragmentProvider = com.renviren.ui.login.LoginYFragment::new;
        loginWeChatFragmentProvider = com.renviren.ui.login.LoginWeChatFragment::new;
        homeCircleWaterfallVideoFragmentProvider = com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment::new;
        homeNovelFragmentProvider = com.renviren.ui.fragment.main.home.HomeNovelFragment::new;
        homeChoiceFragmentProvider = com.renviren.ui.v2.home.HomeChoiceFragment::new;
        creationListV2FragmentProvider = com.renviren.ui.v2.creation.CreationListV2Fragment::new;
        circlePostImageFragmentProvider = com.renviren.ui.v2.mine.CirclePostImageFragment::new;
    }

    public static AppComponent.AppComponentBuilder builder() {
        return new Builder();
    }

    @Override
    public void inject(RenvirenApp app) {
        AppInjectorBinder.injectAndroidInjector(app, objectProvider.get());
    }

    private Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModelCreators() {
        Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> creators = new HashMap<>();
        creators.put(com.renviren.viewModel.UniversalModel.class, (Provider) universalModelProvider);
        creators.put(com.renviren.viewModel.address.AddressViewModel.class, (Provider) addressViewModelProvider);
        creators.put(com.renviren.viewModel.album.AlbumViewModel.class, (Provider) albumViewModelProvider);
        creators.put(com.renviren.viewModel.article.ArticlePictureViewModel.class, (Provider) articlePictureViewModelProvider);
        creators.put(com.renviren.viewModel.book.BookViewModel.class, (Provider) bookViewModelProvider);
        creators.put(com.renviren.viewModel.cartoon.CartoonViewModel.class, (Provider) cartoonViewModelProvider);
        creators.put(com.renviren.viewModel.category.CategoryDetailViewModel.class, (Provider) categoryDetailViewModelProvider);
        creators.put(com.renviren.viewModel.category.ResourceViewModel.class, (Provider) resourceViewModelProvider);
        creators.put(com.renviren.viewModel.comic.ComicViewModel.class, (Provider) comicViewModelProvider);
        creators.put(com.renviren.viewModel.comment.CommentViewModel.class, (Provider) commentViewModelProvider);
        creators.put(com.renviren.viewModel.creation.CreationViewModel.class, (Provider) creationViewModelProvider);
        creators.put(com.renviren.viewModel.goodPic.GoodPictureViewModel.class, (Provider) goodPictureViewModelProvider);
        creators.put(com.renviren.viewModel.home.DiscoveryViewModel.class, (Provider) discoveryViewModelProvider);
        creators.put(com.renviren.viewModel.home.HomeFourViewModel.class, (Provider) homeFourViewModelProvider);
        creators.put(com.renviren.viewModel.home.HomeRecViewModel.class, (Provider) homeRecViewModelProvider);
        creators.put(com.renviren.viewModel.home.HomeViewModel.class, (Provider) homeViewModelProvider);
        creators.put(com.renviren.viewModel.home.HomeViewModelK.class, (Provider) homeViewModelKProvider);
        creators.put(com.renviren.viewModel.login.LoginViewModel.class, (Provider) loginViewModelProvider);
        creators.put(com.renviren.viewModel.material.CustomMaterialViewModel.class, (Provider) customMaterialViewModelProvider);
        creators.put(com.renviren.viewModel.post.PostV2ViewModel.class, (Provider) postV2ViewModelProvider);
        creators.put(com.renviren.viewModel.post.PostVideoModel.class, (Provider) postVideoModelProvider);
        creators.put(com.renviren.viewModel.post.PostViewModel.class, (Provider) postViewModelProvider);
        creators.put(com.renviren.viewModel.publish.PublishViewModel.class, (Provider) publishViewModelProvider);
        creators.put(com.renviren.viewModel.publish.TopicListViewModel.class, (Provider) topicListViewModelProvider);
        creators.put(com.renviren.viewModel.topic.TopicViewModel.class, (Provider) topicViewModelProvider);
        creators.put(com.renviren.viewModel.upgrade.UpgradeViewModel.class, (Provider) upgradeViewModelProvider);
        creators.put(com.renviren.viewModel.user.UserOptViewModel.class, (Provider) userOptViewModelProvider);
        creators.put(com.renviren.viewModel.user.UserViewModel.class, (Provider) userViewModelProvider);
        creators.put(com.renviren.viewModel.v2.MainCircleVM.class, (Provider) mainCircleVMProvider);
        creators.put(com.renviren.viewModel.v2.circle.CircleDetailVM.class, (Provider) circleDetailVMProvider);
        creators.put(com.renviren.viewModel.v2.search.GlobalSearchVM.class, (Provider) globalSearchVMProvider);
        creators.put(com.renviren.viewModel.v2.search.MaterialSearchVM.class, (Provider) materialSearchVMProvider);
        return creators;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        injectors.put(com.renviren.ui.MainActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.ActivityInjector.setViewModelFactory(((com.renviren.ui.MainActivity) instance), viewModelProviderFactoryProvider.get()); app.inject.ActivityInjector.setAndroidInjector(((com.renviren.ui.MainActivity) instance), objectProvider.get()); app.ui.inject.BaseUserOptActivityInjector.setViewModelFactory(((com.renviren.ui.MainActivity) instance), viewModelProviderFactoryProvider.get()); app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.MainActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.MainFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.MainFragmentInjector.setViewModelFactory(((com.renviren.ui.MainFragment) instance), viewModelProviderFactoryProvider.get()); app.inject.MainFragmentInjector.setHomeCreationFragment(((com.renviren.ui.MainFragment) instance), homeCreationFragmentProvider.get()); app.inject.MainFragmentInjector.setHomeFragment(((com.renviren.ui.MainFragment) instance), homeFragmentProvider.get()); app.inject.MainFragmentInjector.setHomeCircleFragment(((com.renviren.ui.MainFragment) instance), homeCircleFragmentProvider.get()); app.inject.MainFragmentInjector.setMineV2Fragment(((com.renviren.ui.MainFragment) instance), mineV2FragmentProvider.get()); });
        injectors.put(com.renviren.ui.activity.FirstActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.FirstActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.ImagePreviewActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.ImagePreviewActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.ReadActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.click.ReadActivityInjector.setViewModelFactory(((com.renviren.ui.activity.ReadActivity) instance), viewModelProviderFactoryProvider.get()); app.ui.click.ReadActivityInjector.setAndroidInjector(((com.renviren.ui.activity.ReadActivity) instance), objectProvider.get()); app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.ReadActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.ShowBigPictureActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.ShowBigPictureActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.h5.H5CommonActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseUserOptActivityInjector.setViewModelFactory(((com.renviren.ui.activity.h5.H5CommonActivity) instance), viewModelProviderFactoryProvider.get()); app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.h5.H5CommonActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.h5.H5CommonFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.activity.message.NewAttentionActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseUserOptActivityInjector.setViewModelFactory(((com.renviren.ui.activity.message.NewAttentionActivity) instance), viewModelProviderFactoryProvider.get()); app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.message.NewAttentionActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.message.NewAttentionFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.attention.NewAttentionFragmentInjector.setViewModelFactory(((com.renviren.ui.activity.message.NewAttentionFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.activity.message.UserMessageActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseUserOptActivityInjector.setViewModelFactory(((com.renviren.ui.activity.message.UserMessageActivity) instance), viewModelProviderFactoryProvider.get()); app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.message.UserMessageActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.message.UserMessageFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.activity.message.UserSystemMessageActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.message.UserSystemMessageActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.publish.PublishActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.publish.PublishActivityInjector.setViewModelFactory(((com.renviren.ui.activity.publish.PublishActivity) instance), viewModelProviderFactoryProvider.get()); app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.publish.PublishActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.publish.TopicChooseActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.publish.TopicChooseActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.activity.splash.FirstActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.activity.splash.FirstActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.base.BaseUserOptActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseUserOptActivityInjector.setViewModelFactory(((com.renviren.ui.base.BaseUserOptActivity) instance), viewModelProviderFactoryProvider.get()); app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.base.BaseUserOptActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.CanvasManagerFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.creation.ComicPostFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { ui.creation.bridge.ComicPostFactoryInjector.setViewModelFactory(((com.renviren.ui.fragment.creation.ComicPostFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.ComicPostShareFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.creation.ComicReadFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { ui.creation.bridge.ComicReadFactoryInjector.setViewModelFactory(((com.renviren.ui.fragment.creation.ComicReadFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.CreationFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { ui.creation.bridge.CreationFragmentFactoryInjector.setViewModelFactory(((com.renviren.ui.fragment.creation.CreationFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.CreationMirrorFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { ui.creation.bridge.CreationMirrorFactoryInjector.setViewModelFactory(((com.renviren.ui.fragment.creation.CreationMirrorFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.CreativeMaterialFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { ui.creation.bridge.CreativeMaterialInjector.setViewModelFactory(((com.renviren.ui.fragment.creation.CreativeMaterialFragment) instance), viewModelProviderFactoryProvider.get()); ui.creation.bridge.CreativeMaterialInjector.setCreationViewModel(((com.renviren.ui.fragment.creation.CreativeMaterialFragment) instance), creationViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.PictureComicFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { ui.creation.bridge.PictureComicInjector.setViewModelFactory(((com.renviren.ui.fragment.creation.PictureComicFragment) instance), viewModelProviderFactoryProvider.get()); ui.creation.bridge.PictureComicInjector.setCreationViewModel(((com.renviren.ui.fragment.creation.PictureComicFragment) instance), creationViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.PortraitComicFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { ui.creation.bridge.PortraitComicInjector.setViewModelFactory(((com.renviren.ui.fragment.creation.PortraitComicFragment) instance), viewModelProviderFactoryProvider.get()); ui.creation.bridge.PortraitComicInjector.setCreationViewModel(((com.renviren.ui.fragment.creation.PortraitComicFragment) instance), creationViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.material.CustomMaterialChildFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.material.bind.CustomMaterialChildFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.creation.material.CustomMaterialChildFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.material.CustomMaterialFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.creation.material.MaterialEditFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.material.bind.MaterialEditFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.creation.material.MaterialEditFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.material.MaterialSeeFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.creation.searchmater.FindMaterialDetailsFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.search.material.inject.FindMaterialDetailsInjector.setViewModelFactory(((com.renviren.ui.fragment.creation.searchmater.FindMaterialDetailsFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.creation.searchmater.FindMaterialFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.function.album.AlbumDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.album.inject.AlbumDetailInjector.setViewModelFactory(((com.renviren.ui.fragment.function.album.AlbumDetailFragment) instance), viewModelProviderFactoryProvider.get()); app.ui.album.inject.AlbumDetailInjector.setUserViewModel(((com.renviren.ui.fragment.function.album.AlbumDetailFragment) instance), userViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.album.AlbumImageListFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.album.inject.AlbumImageListInjector.setViewModelFactory(((com.renviren.ui.fragment.function.album.AlbumImageListFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.album.inject.AlbumVideoDetailCommentInjector.setViewModelFactory(((com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.album.inject.AlbumVideoDetailInjector.setViewModelFactory(((com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment) instance), viewModelProviderFactoryProvider.get()); app.ui.album.inject.AlbumVideoDetailInjector.setUserViewModel(((com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment) instance), userViewModelProvider.get()); app.ui.album.inject.AlbumVideoDetailInjector.setPlayFragment(((com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment) instance), albumVideoDetailPlayFragmentProvider.get()); app.ui.album.inject.AlbumVideoDetailInjector.setCommentFragment(((com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment) instance), albumVideoDetailCommentFragmentProvider.get()); app.ui.album.inject.AlbumVideoDetailInjector.setAlbumViewModel(((com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment) instance), albumViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.album.AlbumVideoDetailPlayFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.album.inject.AlbumVideoDetailPlayInjector.setViewModelFactory(((com.renviren.ui.fragment.function.album.AlbumVideoDetailPlayFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.article.ArticleDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.article.inject.ArticleDetailInjector.setPictureFragment(((com.renviren.ui.fragment.function.article.ArticleDetailFragment) instance), articlePictureFragmentProvider.get()); app.ui.article.inject.ArticleDetailInjector.setWordFragment(((com.renviren.ui.fragment.function.article.ArticleDetailFragment) instance), articleWordFragmentProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.article.ArticlePictureFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.article.inject.ArticlePictureInjector.setViewModelFactory(((com.renviren.ui.fragment.function.article.ArticlePictureFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.cartoon.CartoonFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.cartoon.inject.CartoonInjector.setViewModelFactory(((com.renviren.ui.fragment.function.cartoon.CartoonFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.cartoon.CartoonImageDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.cartoon.inject.CartoonImageDetailInjector.setViewModelFactory(((com.renviren.ui.fragment.function.cartoon.CartoonImageDetailFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.category.CategoryDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.category.inject.CategoryDetailInjector.setViewModelFactory(((com.renviren.ui.fragment.function.category.CategoryDetailFragment) instance), viewModelProviderFactoryProvider.get()); app.ui.category.inject.CategoryDetailInjector.setResourceFragment(((com.renviren.ui.fragment.function.category.CategoryDetailFragment) instance), categoryResourceFragmentProvider.get()); app.ui.category.inject.CategoryDetailInjector.setOtherResourceFragment(((com.renviren.ui.fragment.function.category.CategoryDetailFragment) instance), categoryResourceFragmentProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.comic.ComicDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.comic.inject.ComicDetailInjector.setViewModelFactory(((com.renviren.ui.fragment.function.comic.ComicDetailFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.comic.ComicEpisodeFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.comic.inject.ComicEpisodeInjector.setViewModelFactory(((com.renviren.ui.fragment.function.comic.ComicEpisodeFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.detail.ImageDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.detail.inject.ImageDetailInjector.setViewModelFactory(((com.renviren.ui.fragment.function.detail.ImageDetailFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.goodpicture.ConcernFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.goodpicture.ConcernFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.goodpicture.ConcernFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.goodpicture.FansFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.goodpicture.FansFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.goodpicture.FansFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.imageAlbum.EditAlbumBriefFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.imagealbum.EditAlbumBriefFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.imageAlbum.EditAlbumBriefFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.imageAlbum.ImageAlbumDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.imagealbum.ImageAlbumDetailFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.imageAlbum.ImageAlbumDetailFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.imageAlbum.SelectAlbumFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.imagealbum.SelectAlbumFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.imageAlbum.SelectAlbumFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.imageAlbum.SelectToAddAlbumFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.imagealbum.SelectToAddAlbumFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.imageAlbum.SelectToAddAlbumFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.imageAlbum.SelectToDeleteAlbumFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.imagealbum.SelectToDeleteAlbumFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.imageAlbum.SelectToDeleteAlbumFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.novel.NovelDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.novel.NovelDetailFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.novel.NovelDetailFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.novel.NovelTotalFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.novel.NovelTotalFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.novel.NovelTotalFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.person.PersonCardAlbumFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.person.PersonCardAlbumFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.person.PersonCardAlbumFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.person.PersonCardNewFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.person.PersonCardNewFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.person.PersonCardNewFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.person.PersonCardPostFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.person.PersonCardPostFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.person.PersonCardPostFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.post.PostImageDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.post.PostImageDetailFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.post.PostImageDetailFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.post.PostVideoDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.post.PostVideoDetailFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.post.PostVideoDetailFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.post.TopicPostFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.post.TopicPostFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.post.TopicPostFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.topic.CommentDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.topic.CommentDetailFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.topic.CommentDetailFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.topic.TopicFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.topic.TopicFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.topic.TopicFragment) instance), viewModelProviderFactoryProvider.get()); app.inject.topic.TopicFragmentInjector.injectFirstPostFragment(((com.renviren.ui.fragment.function.topic.TopicFragment) instance), topicPostFragmentProvider.get()); app.inject.topic.TopicFragmentInjector.injectSecondPostFragment(((com.renviren.ui.fragment.function.topic.TopicFragment) instance), topicPostFragmentProvider.get()); });
        injectors.put(com.renviren.ui.fragment.function.topic.TopicTotalFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.inject.topic.TopicTotalFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.function.topic.TopicTotalFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.html.WebViewFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.html.WebViewFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.html.WebViewFragment) instance), viewModelProviderFactoryProvider.get()); di.html.WebViewFragmentInjector.setViewModel(((com.renviren.ui.fragment.html.WebViewFragment) instance), homeRecViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.BookShelfFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.BookShelfFragmentInjector.setShelfRecordFragment(((com.renviren.ui.fragment.main.BookShelfFragment) instance), shelfRecordFragmentProvider.get()); di.main.BookShelfFragmentInjector.setShelfNovelFragment(((com.renviren.ui.fragment.main.BookShelfFragment) instance), shelfNovelFragmentProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.CommunityFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.CommunityFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.CommunityFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.HomeNewFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.HomeNewFragmentInjector.setHomeCreationFragment(((com.renviren.ui.fragment.main.HomeNewFragment) instance), homeCreationFragmentProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.MineFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.MineFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.MineFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.bookshelf.ShelfNovelFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.bookshelf.ShelfRecordFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.home.ComicFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.home.ComicFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.home.ComicFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.home.HomeBestNewFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.home.HomeBestNewFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.home.HomeBestNewFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.home.HomeCreationFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.home.HomeCreationFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.home.HomeCreationFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.home.HomeNewestFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.home.HomeNewestFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.home.HomeNewestFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.home.HomeNovelFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.home.HomeNovelFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.home.HomeNovelFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.home.MoreFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { di.main.home.MoreFragmentInjector.setViewModelFactory(((com.renviren.ui.fragment.main.home.MoreFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.AboutActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.fragment.main.mine.AboutActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.AttentionFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.main.mine.BoughtAlbumFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.main.mine.BoughtAlbumListFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.BoughtAlbumListFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.BoughtAlbumListFragment) instance), viewModelProviderFactoryProvider.get()); app.mine.inject.BoughtAlbumListFragmentInjector.injectUserViewModel(((com.renviren.ui.fragment.main.mine.BoughtAlbumListFragment) instance), userViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.CreationListFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.CreationListFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.CreationListFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.DraftBoxFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.DraftBoxFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.DraftBoxFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.GambitFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.GambitFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.GambitFragment) instance), viewModelProviderFactoryProvider.get()); app.mine.inject.GambitFragmentInjector.injectUserViewModel(((com.renviren.ui.fragment.main.mine.GambitFragment) instance), userViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.LikePostFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.main.mine.MineReviseFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.MineReviseFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.MineReviseFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.MyConcernFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.MyConcernFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.MyConcernFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.MyCreationFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.MyCreationFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.MyCreationFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.MyDynamicFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.MyDynamicFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.MyDynamicFragment) instance), viewModelProviderFactoryProvider.get()); app.mine.inject.MyDynamicFragmentInjector.injectUserViewModel(((com.renviren.ui.fragment.main.mine.MyDynamicFragment) instance), userViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.MyImageAlbumFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.MyImageAlbumFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.MyImageAlbumFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.MyLikePostFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.MyLikePostFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.MyLikePostFragment) instance), viewModelProviderFactoryProvider.get()); app.mine.inject.MyLikePostFragmentInjector.injectUserViewModel(((com.renviren.ui.fragment.main.mine.MyLikePostFragment) instance), userViewModelProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.PersonalInformationFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.PersonalInformationFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.PersonalInformationFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.SetNameFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.SetNameFragmentInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.SetNameFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.SettingActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.SettingActivityInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.SettingActivity) instance), viewModelProviderFactoryProvider.get()); app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.fragment.main.mine.SettingActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.address.AddressEditFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.address.AddressEditInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.address.AddressEditFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.address.AddressManagerFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.mine.inject.address.AddressManagerInjector.injectViewModelFactory(((com.renviren.ui.fragment.main.mine.address.AddressManagerFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.fragment.main.mine.welfare.BargainFreeCenterFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.main.mine.welfare.BargainHelpFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.main.mine.welfare.ExchangeGiftsFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.fragment.main.mine.welfare.WelfareCenterFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.login.AddPersonalInfoFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.login.inject.AddPersonalInfoFragmentInjector.injectViewModelFactory(((com.renviren.ui.login.AddPersonalInfoFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.login.GenderFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.login.inject.GenderFragmentInjector.injectViewModelFactory(((com.renviren.ui.login.GenderFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.login.LoginActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.login.inject.LoginActivityInjector.injectLoginFragment(((com.renviren.ui.login.LoginActivity) instance), loginFragmentProvider.get()); app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.login.LoginActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.login.LoginFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.login.inject.LoginFragmentInjector.injectViewModelFactory(((com.renviren.ui.login.LoginFragment) instance), viewModelProviderFactoryProvider.get()); app.login.inject.LoginFragmentInjector.injectPhoneFragment(((com.renviren.ui.login.LoginFragment) instance), loginPhoneFragmentProvider.get()); app.login.inject.LoginFragmentInjector.injectYFragment(((com.renviren.ui.login.LoginFragment) instance), loginYFragmentProvider.get()); app.login.inject.LoginFragmentInjector.injectWeChatFragment(((com.renviren.ui.login.LoginFragment) instance), loginWeChatFragmentProvider.get()); });
        injectors.put(com.renviren.ui.login.LoginPhoneFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.login.inject.LoginPhoneFragmentInjector.injectViewModelFactory(((com.renviren.ui.login.LoginPhoneFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.login.LoginWeChatFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.v2.circle.CircleCreateFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.circle.inject.CircleCreateFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.circle.CircleCreateFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.circle.CircleCreateSuccessFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.circle.inject.CircleCreateSuccessFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.circle.CircleCreateSuccessFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.circle.CircleDetailFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.circle.inject.CircleDetailFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.circle.CircleDetailFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.circle.CircleMemberFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.circle.inject.CircleMemberFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.circle.CircleMemberFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.circle.CirclePostNewestListFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.circle.inject.CirclePostNewestListFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.circle.CirclePostNewestListFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.circle.CirclePostRecListFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.circle.inject.CirclePostRecListFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.circle.CirclePostRecListFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.circle.CircleSquareFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.circle.inject.CircleSquareFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.circle.CircleSquareFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.circle.CircleSquareListFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.circle.inject.CircleSquareListFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.circle.CircleSquareListFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.circle.CircleWaterfallVideoFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.v2.creation.CreationListV2Fragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.click.CreationListV2FragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.creation.CreationListV2Fragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.creation.CreationV2Fragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.click.CreationV2FragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.creation.CreationV2Fragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.creation.LocalMusicFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.v2.creation.SearchMaterialFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.click.SearchMaterialFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.creation.SearchMaterialFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.creation.UploadActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.v2.creation.UploadActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.v2.creation.UploadDubFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.click.UploadDubFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.creation.UploadDubFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.creation.details.CreationPlayDetailsFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.click.playdetails.CreationPlayDetailsInjector.injectFactory(((com.renviren.ui.v2.creation.details.CreationPlayDetailsFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.home.HomeChoiceFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.home.HomeChoiceFragmentInjector.injectFactory(((com.renviren.ui.v2.home.HomeChoiceFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.home.HomeCircleWaterfallVideoFragmentInjector.injectFactory(((com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.home.HomeCommonFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.home.HomeCommonFragmentInjector.injectFactory(((com.renviren.ui.v2.home.HomeCommonFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.home.HomeFollowFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.home.HomeFollowFragmentInjector.injectFactory(((com.renviren.ui.v2.home.HomeFollowFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.home.HomeFollowFragmentK.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.home.HomeFollowFragmentKInjector.injectFactory(((com.renviren.ui.v2.home.HomeFollowFragmentK) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.main.HomeCircleFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.main.HomeCircleFragmentInjector.injectFactory(((com.renviren.ui.v2.main.HomeCircleFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.main.HomeFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.main.HomeFragmentInjector.injectCreationFragment(((com.renviren.ui.v2.main.HomeFragment) instance), homeCreationFragmentProvider.get()); app.di.main.HomeFragmentInjector.injectWaterfallVideoFragment(((com.renviren.ui.v2.main.HomeFragment) instance), homeCircleWaterfallVideoFragmentProvider.get()); app.di.main.HomeFragmentInjector.injectNovelFragment(((com.renviren.ui.v2.main.HomeFragment) instance), homeNovelFragmentProvider.get()); app.di.main.HomeFragmentInjector.injectChoiceFragment(((com.renviren.ui.v2.main.HomeFragment) instance), homeChoiceFragmentProvider.get()); });
        injectors.put(com.renviren.ui.v2.main.HomeWelfareFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.v2.main.MineV2Fragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.main.MineV2FragmentInjector.injectFactory(((com.renviren.ui.v2.main.MineV2Fragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.mine.CirclePostImageFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.mine.CirclePostImageFragmentInjector.injectFactory(((com.renviren.ui.v2.mine.CirclePostImageFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.mine.MyCircleListV2Fragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.mine.MyCircleListV2FragmentInjector.injectFactory(((com.renviren.ui.v2.mine.MyCircleListV2Fragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.mine.MyCircleV2Fragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.v2.mine.MyLikeV2Fragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.mine.MyLikeV2FragmentInjector.injectCreationListFragment(((com.renviren.ui.v2.mine.MyLikeV2Fragment) instance), creationListV2FragmentProvider.get()); app.di.mine.MyLikeV2FragmentInjector.injectCirclePostImageFragment(((com.renviren.ui.v2.mine.MyLikeV2Fragment) instance), circlePostImageFragmentProvider.get()); });
        injectors.put(com.renviren.ui.v2.mine.PersonCardFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.mine.PersonCardFragmentInjector.injectFactory(((com.renviren.ui.v2.mine.PersonCardFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.mine.PersonalSignatureFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.mine.PersonalSignatureFragmentInjector.injectFactory(((com.renviren.ui.v2.mine.PersonalSignatureFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.mine.TagChooseFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.mine.TagChooseFragmentInjector.injectFactory(((com.renviren.ui.v2.mine.TagChooseFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.post.HomeV2VideoFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.post.HomeV2VideoFragmentInjector.injectFactory(((com.renviren.ui.v2.post.HomeV2VideoFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.post.HomeV2VideoPagerFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { });
        injectors.put(com.renviren.ui.v2.post.PostActivity.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.ui.inject.BaseActivityInjector.setAndroidInjector(((com.renviren.ui.v2.post.PostActivity) instance), objectProvider.get()); });
        injectors.put(com.renviren.ui.v2.post.PostV2Fragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.post.PostV2FragmentInjector.injectFactory(((com.renviren.ui.v2.post.PostV2Fragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.post.PostV2ImageDetailsFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.post.PostV2ImageDetailsInjector.injectFactory(((com.renviren.ui.v2.post.PostV2ImageDetailsFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.post.PostV2SelectCircleFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.post.PostV2SelectCircleInjector.injectFactory(((com.renviren.ui.v2.post.PostV2SelectCircleFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.post.PostV2VideoDetailsFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.di.post.PostV2VideoDetailsInjector.injectFactory(((com.renviren.ui.v2.post.PostV2VideoDetailsFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.search.GlobalSearchFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.search.inject.GlobalSearchFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.search.GlobalSearchFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.search.SearchResultCircleFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.search.inject.SearchResultCircleFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.search.SearchResultCircleFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.search.SearchResultMemberFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.search.inject.SearchResultMemberFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.search.SearchResultMemberFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.search.SearchResultPostFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.search.inject.SearchResultPostFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.search.SearchResultPostFragment) instance), viewModelProviderFactoryProvider.get()); });
        injectors.put(com.renviren.ui.v2.search.SearchResultTotalFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) target -> { app.search.inject.SearchResultTotalFragmentInjector.injectViewModelFactory(((com.renviren.ui.v2.search.SearchResultTotalFragment) instance), viewModelProviderFactoryProvider.get()); });
        return injectors;
    }

    private static final class Builder implements AppComponent.AppComponentBuilder {
        private Application application;

        @Override
        public AppComponent.AppComponentBuilder application(Application application) {
            this.application = application;
            return this;
        }

        @Override
        public AppComponent build() {
            return new AppComponentImpl(application);
        }
    }
}
