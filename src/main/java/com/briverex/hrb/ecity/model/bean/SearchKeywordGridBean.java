/*
 * Serializable holder for one keyword tag: its display label and a selection flag that starts
 * false, with only plain getters and setters.
 */
package com.briverex.hrb.ecity.model.bean;

import java.io.Serializable;

public class SearchKeywordGridBean implements Serializable {

	/**
	 * 展示标签
	 */
	private String rangeName;

	/**
	 * 选中状态
	 */
	private boolean select;

	public String getRangeName() {
		return rangeName;
	}

	public void setRangeName(String rangeName) {
		this.rangeName = rangeName;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
