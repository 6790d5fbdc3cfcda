/*
 * A page module with public fields. getBannerNormal and getBannerSmall send moduleParam.module_id,
 * so it must be set before those calls.
 */
package com.fenvaza.mill.http.response.model;

/**
 * 页面模块, moduleType 见 ModuleManager.ModuleTypeEnum
 */
public class Module {
    public int moduleType;
    public String moduleTrackValue;
    public ModuleParam moduleParam;

    public static class ModuleParam {
        public String module_id;
    }
}
