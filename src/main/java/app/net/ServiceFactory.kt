package app.net

import app.network.ConverterType

/**
 * creates an ApiService and caches it by converter type
 */
class ServiceFactory(val protoType: ConverterType) : () -> ApiService {

    /**
     * Builds a new service and stores it in RetrofitProvider.services, so getService reuses it on
     * later calls.
     */
    override fun invoke(): ApiService {
        return RetrofitProvider.createRetrofit(protoType)
                .create(ApiService::class.java)
                .also { service ->
                    RetrofitProvider.services[protoType] = service
                }
    }
}
