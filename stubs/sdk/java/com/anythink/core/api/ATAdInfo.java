package com.anythink.core.api;

/*
 * Stand-in for TopOn's details of a shown ad (see ATSDK). No ad is ever shown, so it holds nothing.
 */
public class ATAdInfo {
}
