/*
 * Dagger Factory for TopicSubjectRepository: it holds one provider per dependency, and get() draws
 * a value from each and constructs the repository.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TopicSubjectRepositoryFactory implements Factory<TopicSubjectRepository> {
    public final Provider<AppExecutors> executorsProvider;
    public final Provider<ApiService> apiProvider;

    public TopicSubjectRepositoryFactory(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static TopicSubjectRepositoryFactory create(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        return new TopicSubjectRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Static constructor path for callers that already hold both dependencies and need no
     * providers.
     */
    public static TopicSubjectRepository newInstance(AppExecutors executors, ApiService api) {
        return new TopicSubjectRepository(executors, api);
    }

    @Override
    public TopicSubjectRepository get() {
        // Builds a fresh repository on every call; sharing of the executors or service depends on
        // the providers alone.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
