/*
 * Tests HttpClient against a ShopServer that serves the stub data folder.
 * AppConstants.appServiceUrl is pointed at that server so UrlBuilder paths reach it. Each test
 * gets a new server and a new client whose FileCache lives in a new temporary directory. getObject
 * is checked for parsing a reply into a result class and for a failed reply. getString is checked
 * for returning the same text once the server is stopped.
 */
package lib.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivivio.mo2o.core_model.utils.version.VersionResult;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.url.UrlBuilder;
import app.cache.FileCache;
import app.core.constant.AppConstants;
import app.util.Result;
import bolts.Task;
import shopserver.ShopServer;

/** The API client's HTTP client against the shop server stand-in, with the file cache ApiClient gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {

    /**
     * Started in setUp and stopped in tearDown; the cache test also stops it partway through.
     */
    private ShopServer server;
    private HttpClient client;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer(new File("stubs/shopserver/data"));
        String base = server.start(0);
        // This static base is set before each test, so every URL the tests build with UrlBuilder
        // points at this run's server.
        AppConstants.appServiceUrl = base + "int_app/VER_DEMOSHOP_1_6/APPSERVICE.svc/";
        client = new HttpClient();
        // A new temporary directory per test, so no reply cached by an earlier test can answer
        // this one.
        client.setCache(new FileCache(Files.createTempDirectory("jsonCache").toString(), 20));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Blocks until the bolts Task completes, then returns its Result; waiting may throw
     * InterruptedException.
     */
    private static <T> Result<T> await(Task<Result<T>> task) throws InterruptedException {
        task.waitForCompletion();
        return task.getResult();
    }

    @Test
    public void parsesTheServersAnswerIntoTheResultClass() throws Exception {
        String url = UrlBuilder.buildPath("Get_NewVersion", "0", "device");
        Result<VersionResult> result = await(client.getObject(url, true, VersionResult.class, 0));
        assertFalse(result.hasError());
        // The server data's Get_NewVersion reply carries app version 1.4.7.
        assertEquals("1.4.7", result.getValue().getData().get_appversion());
    }

    @Test
    public void aNameWithNoDataIsAFailedReply() throws Exception {
        String url = UrlBuilder.buildPath("Get_NoSuchService");
        Result<VersionResult> result = await(client.getObject(url, true, VersionResult.class, 0));
        // A service name with no server data still yields a parsed value, but its isSucceed is
        // false.
        assertFalse(result.getValue().isSucceed());
    }

    @Test
    public void networkFirstFallsBackToTheCacheWhenTheServerIsGone() throws Exception {
        String url = UrlBuilder.buildPath("Get_NewVersion", "0", "device");
        // This first call reaches the running server; its text is kept for comparison.
        String fresh = await(client.getString(url, true, 60000)).getValue();
        server.stop();
        // With the server stopped, an identical answer can only come from the file cache the first
        // call filled.
        assertEquals(fresh, await(client.getString(url, true, 60000)).getValue());
    }
}
