/*
 * Empty interface that bounds the accompany presenter's view type.
 */
package com.obratia.app.ui.accompany;

public interface AccompanyView {
}
