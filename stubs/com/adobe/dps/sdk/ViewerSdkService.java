/*
 * Stand-in for the viewer SDK's service, which ApplicationModule names but no part of this build
 * starts or binds.
 */
package com.adobe.dps.sdk;

public class ViewerSdkService
{
	public static class SdkBinder
	{
	}
}
