/*
 * Builds a module view from the server's module description. The numeric moduleType selects the
 * class, and the module's parameters and tracking value are passed on.
 */
package com.fenvaza.mill.ui.mainmodule.manager;

import android.content.Context;
import android.view.View;

import com.fenvaza.mill.http.response.model.Module;
import com.fenvaza.mill.ui.mainmodule.ModuleBanner;

/**
 * 按模块类型生成模块的 View
 */
public class ModuleManager {

    public enum ModuleTypeEnum {
        /**
         * The ids must match the moduleType numbers the server sends.
         */
        BANNER_NORMAL(1), BANNER_SMALL(2), LOAN_BOOK(3);

        public final int id;

        ModuleTypeEnum(int id) {
            this.id = id;
        }
    }

    /**
     * 没有对应模块类的类型返回 null
     */
    public static View geneViewByModule(Context context, String tabTrackValue, Module module) {
        // Both banner types share ModuleBanner and differ only in BannerType.
        if (module.moduleType == ModuleTypeEnum.BANNER_NORMAL.id) {
            return new ModuleBanner(context, ModuleBanner.BannerType.NORMAL, module.moduleParam, tabTrackValue, module.moduleTrackValue);
        } else if (module.moduleType == ModuleTypeEnum.BANNER_SMALL.id) {
            return new ModuleBanner(context, ModuleBanner.BannerType.SMALL, module.moduleParam, tabTrackValue, module.moduleTrackValue);
        }
        // LOAN_BOOK (3) and any unknown number end here, so callers must skip a null result before
        // adding it to a layout.
        return null;
    }
}
