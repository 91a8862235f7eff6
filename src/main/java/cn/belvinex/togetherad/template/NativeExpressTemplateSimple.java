package cn.belvinex.togetherad.template;

import com.ifmvo.togetherad.core.custom.express.BaseNativeExpressTemplate;
import com.ifmvo.togetherad.core.custom.express.BaseNativeExpressView;

/**
 * The plain native express template: every provider's ad shows in the ad slot as it comes.
 */
public class NativeExpressTemplateSimple extends BaseNativeExpressTemplate {
    @Override
    public BaseNativeExpressView getNativeExpressView(String adProviderType) {
        // This returns a new plain view on every call. The provider type is never looked at.
        return new BaseNativeExpressView();
    }
}
