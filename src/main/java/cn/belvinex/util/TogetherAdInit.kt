/*
 * Configures the TogetherAd ad library from a ConfigBean in one call to initTogetherAd. Each of
 * the three providers (CSJ, GDT, KS) is initialised and given its slot-id map only when its app id
 * is present. The default provider weights are then passed straight to TogetherAd. Per-ad-type
 * weights are not applied here but kept in public companion fields. Those fields start null, are
 * set only by this call, and keep any earlier value whenever a later call skips them.
 */
package cn.belvinex.util

import android.content.Context
import cn.torrerio.baselibs.app.BaseApplication
import cn.torrerio.baselibs.utils.LogUtils
import cn.belvinex.data.bean.ConfigBean
import cn.belvinex.togetherad.AdProviderType
import com.ifmvo.togetherad.core.TogetherAd
import com.ifmvo.togetherad.csj.TogetherAdCsj
import com.ifmvo.togetherad.gdt.TogetherAdGdt
import com.ifmvo.togetherad.ks.TogetherAdKs

class TogetherAdInit {

    companion object {
        /**
         * This field and the six below hold provider weights for one ad type, keyed by
         * AdProviderType type strings in GDT, CSJ, KS order. Each stays null while all three
         * configured weights for its type are zero, so a reader must handle null.
         */
        var ratioMapSplash: LinkedHashMap<String, Int?>? = null
        var ratioMapBanner: LinkedHashMap<String, Int?>? = null
        var ratioMapNativeExpress: LinkedHashMap<String, Int?>? = null
        var ratioMapInter: LinkedHashMap<String, Int?>? = null
        var ratioMapReward: LinkedHashMap<String, Int?>? = null
        var ratioMapFullVideo: LinkedHashMap<String, Int?>? = null
        var ratioMapHybridSplash: LinkedHashMap<String, Int?>? = null

        /**
         * Returns early with a log when togetherAdConfig is null, leaving every SDK uninitialised
         * and every ratio field unchanged.
         */
        fun initTogetherAd(context: Context, config: ConfigBean) {
            try {
                val togetherAd = config.togetherAdConfig ?: let {
                    LogUtils.i("广告配置为空")
                    return
                }
                // Any exception from a provider's init, or from a !! on a null field, lands in the
                // catch below. That skips every remaining provider and ratio map, but the log and
                // fetch-delay settings further down still run.
                try {
                    // isNullOrBlank guards the app id, so a missing or whitespace id skips CSJ
                    // entirely. csjAppName is not checked, and a null name throws here into the
                    // inner catch.
                    if (!togetherAd.csjAppId.isNullOrBlank()) {
                        TogetherAdCsj.init(
                            context,
                            AdProviderType.CSJ.type,
                            togetherAd.csjAppId!!,
                            togetherAd.csjAppName!!
                        )
                        // The eight keys are the slot names shared by all three providers' maps. A
                        // null slot id from the config goes into the map as a null value.
                        TogetherAdCsj.setIdMapCsj(
                            mutableMapOf(
                                "ad_splash" to togetherAd.csjAdSplashId,
                                "ad_native_express_simple" to togetherAd.csjAdNativeExpressSimpleId,
                                "ad_native_express_recyclerview" to togetherAd.csjAdNativeExpressRecyclerviewId,
                                "ad_banner" to togetherAd.csjAdBannerId,
                                "ad_inter" to togetherAd.csjAdInterId,
                                "ad_reward" to togetherAd.csjAdRewardId,
                                "ad_full_video" to togetherAd.csjAdFullVideoId,
                                "ad_splash_and_native" to togetherAd.csjAdHybridSplashId
                            )
                        )
                    }

                    // GDT is initialised with BaseApplication.getContext() rather than the context
                    // argument, and takes no app name.
                    if (!togetherAd.gdtAppId.isNullOrBlank()) {
                        TogetherAdGdt.init(
                            BaseApplication.getContext(),
                            AdProviderType.GDT.type,
                            togetherAd.gdtAppId!!
                        )

                        TogetherAdGdt.setIdMapGDT(
                            mutableMapOf(
                                "ad_splash" to togetherAd.gdtAdSplashId,
                                "ad_native_express_simple" to togetherAd.gdtAdNativeExpressSimpleId,
                                "ad_native_express_recyclerview" to togetherAd.gdtAdNativeExpressRecyclerviewId,
                                "ad_banner" to togetherAd.gdtAdBannerId,
                                "ad_inter" to togetherAd.gdtAdInterId,
                                "ad_reward" to togetherAd.gdtAdRewardId,
                                "ad_full_video" to togetherAd.gdtAdFullVideoId,
                                "ad_splash_and_native" to togetherAd.gdtAdHybridSplashId
                            )
                        )
                    }

                    // Same pattern as CSJ and GDT. The type string given to init is the same key
                    // used in every weight map below, so each weight lines up with its registered
                    // provider.
                    if (!togetherAd.ksAppId.isNullOrBlank()) {
                        TogetherAdKs.init(context, AdProviderType.KS.type, togetherAd.ksAppId!!)

                        TogetherAdKs.setIdMapKs(
                            mutableMapOf(
                                "ad_splash" to togetherAd.ksAdSplashId,
                                "ad_native_express_simple" to togetherAd.ksAdNativeExpressSimpleId,
                                "ad_native_express_recyclerview" to togetherAd.ksAdNativeExpressRecyclerviewId,
                                "ad_banner" to togetherAd.ksAdBannerId,
                                "ad_inter" to togetherAd.ksAdInterId,
                                "ad_reward" to togetherAd.ksAdRewardId,
                                "ad_full_video" to togetherAd.ksAdFullVideoId,
                                "ad_splash_and_native" to togetherAd.ksAdHybridSplashId
                            )
                        )
                    }

                    //默认权重
                    TogetherAd.setPublicProviderRatio(
                        linkedMapOf(
                            AdProviderType.GDT.type to togetherAd.gdtWeightVal,
                            AdProviderType.CSJ.type to togetherAd.csjWeightVal,
                            AdProviderType.KS.type to togetherAd.ksWeightVal
                        )
                    )

                    // A per-type map is stored only when at least one of its three weights is
                    // non-zero. Example: splash weights GDT 0, CSJ 0, KS 0 leave ratioMapSplash as
                    // it was, while GDT 0, CSJ 3, KS 1 store {GDT=0, CSJ=3, KS=1} in that
                    // insertion order. The default weights set just above have no such check and
                    // are applied even when all are zero.
                    if (!(togetherAd.gdtSplashWeightVal == 0 &&
                                togetherAd.csjSplashWeightVal == 0 &&
                                togetherAd.ksSplashWeightVal == 0)
                    ) {
                        ratioMapSplash = linkedMapOf(
                            AdProviderType.GDT.type to togetherAd.gdtSplashWeightVal,
                            AdProviderType.CSJ.type to togetherAd.csjSplashWeightVal,
                            AdProviderType.KS.type to togetherAd.ksSplashWeightVal
                        )
                    }

                    if (!(togetherAd.gdtBannerWeightVal == 0 && togetherAd.csjBannerWeightVal == 0 && togetherAd.ksBannerWeightVal == 0)) {
                        ratioMapBanner = linkedMapOf(
                            AdProviderType.GDT.type to togetherAd.gdtBannerWeightVal,
                            AdProviderType.CSJ.type to togetherAd.csjBannerWeightVal,
                            AdProviderType.KS.type to togetherAd.ksBannerWeightVal
                        )
                    }

                    if (!(togetherAd.gdtNativeExpressWeightVal == 0 &&
                                togetherAd.csjNativeExpressWeightVal == 0 &&
                                togetherAd.ksNativeExpressWeightVal == 0)
                    ) {
                        ratioMapNativeExpress = linkedMapOf(
                            AdProviderType.GDT.type to togetherAd.gdtNativeExpressWeightVal,
                            AdProviderType.CSJ.type to togetherAd.csjNativeExpressWeightVal,
                            AdProviderType.KS.type to togetherAd.ksNativeExpressWeightVal
                        )
                    }

                    if (!(togetherAd.gdtInterWeightVal == 0 &&
                                togetherAd.csjInterWeightVal == 0 &&
                                togetherAd.ksInterWeightVal == 0)
                    ) {
                        ratioMapInter = linkedMapOf(
                            AdProviderType.GDT.type to togetherAd.gdtInterWeightVal,
                            AdProviderType.CSJ.type to togetherAd.csjInterWeightVal,
                            AdProviderType.KS.type to togetherAd.ksInterWeightVal
                        )
                    }

                    if (!(togetherAd.gdtRewardWeightVal == 0 &&
                                togetherAd.csjRewardWeightVal == 0 &&
                                togetherAd.ksRewardWeightVal == 0)
                    ) {
                        ratioMapReward = linkedMapOf(
                            AdProviderType.GDT.type to togetherAd.gdtRewardWeightVal,
                            AdProviderType.CSJ.type to togetherAd.csjRewardWeightVal,
                            AdProviderType.KS.type to togetherAd.ksRewardWeightVal
                        )
                    }

                    if (!(togetherAd.gdtFullVideoWeightVal == 0 &&
                                togetherAd.csjFullVideoWeightVal == 0 &&
                                togetherAd.ksFullVideoWeightVal == 0)
                    ) {
                        ratioMapFullVideo = linkedMapOf(
                            AdProviderType.GDT.type to togetherAd.gdtFullVideoWeightVal,
                            AdProviderType.CSJ.type to togetherAd.csjFullVideoWeightVal,
                            AdProviderType.KS.type to togetherAd.ksFullVideoWeightVal
                        )
                    }

                    if (!(togetherAd.gdtHybridSplashWeightVal == 0 &&
                                togetherAd.csjHybridSplashWeightVal == 0 &&
                                togetherAd.ksHybridSplashWeightVal == 0)
                    ) {
                        ratioMapHybridSplash = linkedMapOf(
                            AdProviderType.GDT.type to togetherAd.gdtHybridSplashWeightVal,
                            AdProviderType.CSJ.type to togetherAd.csjHybridSplashWeightVal,
                            AdProviderType.KS.type to togetherAd.ksHybridSplashWeightVal
                        )
                    }
                } catch (e: Exception) {
                    // Errors are only printed. Setup continues with whatever state was set before
                    // the failure.
                    e.printStackTrace()
                }

                // These calls sit outside the inner try, so logging is turned off and the maximum
                // fetch delay of 5000 is applied even when provider setup failed part way.
                TogetherAd.setPrintLogEnable(false)
                TogetherAd.setMaxFetchDelay(5000)
            } catch (e: Exception) {
                // The outer catch covers the null check and the two global settings. Nothing is
                // rethrown, so a caller cannot tell whether setup succeeded.
                e.printStackTrace()
            }
        }
    }
}
