/*
 * Registers the custom cell view classes for both the city and community pages on a Tangram
 * builder in one pass. Each class is registered under its simple name, so that name is the type
 * string page JSON must use for the cell. Call register on the builder before the engine is built;
 * a class left out of the array gets no type mapping.
 */
package com.briverex.hrb.ecity.tangram.support;

import android.view.View;

import com.briverex.hrb.ecity.tangram.element.AffairsServiceElement;
import com.briverex.hrb.ecity.tangram.element.AffairsSpecialServiceElement;
import com.briverex.hrb.ecity.tangram.element.GuessUFavoriteElement;
import com.briverex.hrb.ecity.tangram.element.HomepageGlobalServiceElement;
import com.briverex.hrb.ecity.tangram.element.MainBannerElement;
import com.briverex.hrb.ecity.tangram.element.MainElderlyElement;
import com.briverex.hrb.ecity.tangram.element.MainHeadSectionElement;
import com.briverex.hrb.ecity.tangram.element.MainIconTextBgElement;
import com.briverex.hrb.ecity.tangram.element.MainSeperatorElement;
import com.briverex.hrb.ecity.tangram.element.MainTangramSepLineElement;
import com.briverex.hrb.ecity.tangram.element.MineCellTangramElement;
import com.briverex.hrb.ecity.tangram.element.MineHeaderElement;
import com.briverex.hrb.ecity.tangram.element.ScrollNewsElement;
import com.briverex.hrb.ecity.tangram.element.SingleImageTangramElement;
import com.briverex.hrb.ecity.tangram.element.SingleTextTangramElement;
import com.briverex.hrb.icommunity.tangram.element.CommunityMineHeaderElement;
import com.briverex.hrb.icommunity.tangram.element.CommunityNoticeElement;
import com.briverex.hrb.icommunity.tangram.element.CommunityTextListElement;
import com.briverex.hrb.icommunity.tangram.element.ScrollNewsSingleElement;
import com.tmall.wireless.tangram.TangramBuilder;

/**
 * 注册页面 JSON 中用到的全部 Tangram 单元，单元的 type 即类名。
 */
public class TangramElements {

    /**
     * The array is created raw because Java cannot create generic arrays, hence the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    public static void register(TangramBuilder.InnerBuilder builder) {
        // Adding a new cell view means adding its class here; the list spans two packages, so
        // simple names must stay unique across both.
        Class<? extends View>[] elements = new Class[]{
                AffairsServiceElement.class, AffairsSpecialServiceElement.class, GuessUFavoriteElement.class,
                HomepageGlobalServiceElement.class, MainBannerElement.class, MainElderlyElement.class,
                MainHeadSectionElement.class, MainIconTextBgElement.class, MainSeperatorElement.class,
                MainTangramSepLineElement.class, MineCellTangramElement.class, MineHeaderElement.class,
                ScrollNewsElement.class, SingleImageTangramElement.class, SingleTextTangramElement.class,
                CommunityMineHeaderElement.class, CommunityNoticeElement.class, CommunityTextListElement.class,
                ScrollNewsSingleElement.class};
        for (Class<? extends View> element : elements) {
            // Keying by getSimpleName means renaming a class also renames its type, and the page
            // JSON has to change with it.
            builder.registerCell(element.getSimpleName(), element);
        }
    }
}
