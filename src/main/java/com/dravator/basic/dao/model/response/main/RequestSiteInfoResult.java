/*
 * Empty model; it is the result type SiteInfoCache stores and rebuilds.
 */
package com.dravator.basic.dao.model.response.main;

public class RequestSiteInfoResult {
}
