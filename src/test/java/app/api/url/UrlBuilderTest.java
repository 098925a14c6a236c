package app.api.url;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.core.constant.AppConstants;

/** The URL rule every API call rests on: the name, then "/" and the first value, "&" before the rest. */
public class UrlBuilderTest {

    @Test
    public void valuesFollowTheNameAfterASlashThenAmpersands() {
        // A static field shared by all tests, so each test sets it itself and none rests on their
        // order.
        AppConstants.appServiceUrl = "http://shop/APPSERVICE.svc/";
        assertEquals("http://shop/APPSERVICE.svc/Get_X/a&b&c", UrlBuilder.buildPath("Get_X", "a", "b", "c"));
        // With no values, no slash follows the name.
        assertEquals("http://shop/APPSERVICE.svc/Get_X", UrlBuilder.buildPath("Get_X"));
    }

    @Test
    public void theAuthQueryIsJoinedAsAnotherValue() {
        AppConstants.appServiceUrl = "http://shop/APPSERVICE.svc/";
        // The auth query joins as the last value, and directly after the slash when there are no
        // values.
        AppConstants.authQuery = "t";
        assertEquals("http://shop/APPSERVICE.svc/Get_X/a&t", UrlBuilder.buildAuthUrl("Get_X", "a"));
        assertEquals("http://shop/APPSERVICE.svc/Get_X/t", UrlBuilder.buildAuthUrl("Get_X"));
    }
}
