// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.base.LanguageType): language of a search answer.
package com.baidu.mapapi.search.base;

public enum LanguageType { LanguageTypeChinese }
