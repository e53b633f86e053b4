/*
 * Robolectric tests of the map detail screen. They cover how it is opened from the Maps list,
 * downloads routed through a swapped ProxySelector and ResponseCache, the toasts and storage
 * permission request on failure, the install intent served through a content provider, and the
 * favourite flag as the Favourite tab sees it. Downloaded files are expected under external
 * storage in "<package name>/maps". The download helpers wait on a background task through
 * Screens.await, and the URL-level hooks are process-wide, so each test restores them in a finally
 * block.
 */
package app.mods.mine.transformers;

import static app.mods.mine.transformers.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import app.mods.mine.transformers.activity.DetailActivity;
import app.mods.mine.transformers.activity.MainActivity;
import app.mods.mine.transformers.model.MapInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ResponseCache;
import java.net.SecureCacheResponse;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    /**
     * Compared exactly with ShadowToast's latest text, so these must match the app's strings
     * character for character.
     */
    private static final String STORAGE_TOAST = "Для скачивания необходим доступ к памяти телефона";
    private static final String INTERNET_TOAST = "Проверьте подключение к интернету";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The folder the app is expected to save into: the external storage directory, then the
     * package name, then "maps".
     */
    private final File maps = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/maps");

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Starts DetailActivity directly, without MainActivity, using a MapInfo with one screenshot,
     * an empty description, a single file and the given id. The MapInfo is nested in a Bundle
     * under "mapDetails", just as DetailActivity reads it.
     */
    private static DetailActivity open(String id, String file) {
        MapInfo map = new MapInfo(new ArrayList<>(Collections.singletonList("base1.png")), "Test", "", new String[]{file}, id);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mapDetails", map);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("mapDetails", bundle);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** Download, then what the row shows when the task has ended. */
    private static void download(final DetailActivity detail) throws InterruptedException {
        // The label must switch to the downloading text right after the click. await then polls,
        // idling the main looper between 50 ms sleeps for up to 200 tries (about 10 s), until the
        // label changes.
        detail.findViewById(R.id.btnDownload).performClick();
        assertEquals(detail.getString(R.string.btn_downloading_text), text(detail, R.id.tvDownload));
        await(() -> !text(detail, R.id.tvDownload).equals(detail.getString(R.string.btn_downloading_text)));
    }

    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with each connection's proxies picked by select, then connects directly again. */
    private static void withProxies(final Function<URI, List<Proxy>> select, Steps steps) throws Exception {
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return select.apply(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            steps.run();
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void detailShowsTheMapScreenshotsAndFiles() {
        // openMap goes through a tap in the Maps list, so the map here comes from the catalogue,
        // not from open().
        DetailActivity detail = openMap("Autobot Base");

        assertEquals("Autobot Base", detail.getTitle().toString());
        assertTrue(text(detail, R.id.description).startsWith("The Autobots' hidden base"));
        // The test expects this catalogue entry to have two screenshots.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.slider)).getAdapter().getCount());
        assertEquals(Collections.singletonList("autobot_base.mcworld"), texts(detail, R.id.tvFileName));
    }

    @Test
    public void downloadSavesTheFileAndItIsListedAsSaved() throws Exception {
        DetailActivity detail = openMap("Autobot Base");
        // Checked again after the download, where it must have turned false.
        assertTrue(com.google.android.gms.ads.i.a(detail).a());

        // Synchronized because the selector may be called off the test thread while the download
        // runs.
        final List<URI> fetched = Collections.synchronizedList(new ArrayList<URI>());
        withProxies(uri -> {
            fetched.add(uri);
            return Collections.singletonList(Proxy.NO_PROXY);
        }, () -> download(detail));
        // Proves the file was requested over HTTPS, since every URI the selector sees is recorded.
        assertTrue("the file comes over HTTPS", fetched.contains(URI.create("https://files.example/ftp/addons/autobot_base/autobot_base.mcworld")));

        File saved = new File(maps, "autobot_base.mcworld");
        assertEquals("Map world placeholder: autobot_base\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        assertEquals(detail.getString(R.string.btn_install_text), text(detail, R.id.tvDownload));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(detail).getInt("autobot_base_autobot_base.mcworld_saved", 0));
        assertFalse("the rewarded ad is shown", com.google.android.gms.ads.i.a(detail).a());

        // With the label now on install and no Minecraft package installed, a click only shows a
        // toast.
        detail.findViewById(R.id.btnDownload).performClick();
        assertEquals("Please install Minecraft!", ShadowToast.getTextOfLatestToast());

        MainActivity main = start();
        // Index 1 is the Saved tab, which is expected to list the map once its file exists.
        pager(main).setCurrentItem(1);
        idle();
        assertEquals(Collections.singletonList("Autobot Base"), titles(main));

        // After the file is deleted, moving away from the Saved tab and back must leave it empty,
        // so the file on disk decides what is listed.
        assertTrue(saved.delete());
        pager(main).setCurrentItem(0);
        pager(main).setCurrentItem(1);
        idle();
        assertEquals(Collections.emptyList(), titles(main));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(detail).getInt("autobot_base_saved", 0));

        // Every request is answered from this cache with a 200 status line under the null header
        // key and a body but no Content-Length. The download must therefore cope with an unknown
        // length and still save every byte.
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                return new SecureCacheResponse() {
                    @Override
                    public Map<String, List<String>> getHeaders() {
                        return Collections.singletonMap(null, Collections.singletonList("HTTP/1.1 200 OK"));
                    }

                    @Override
                    public InputStream getBody() {
                        return new ByteArrayInputStream("world sent with no length".getBytes());
                    }

                    @Override
                    public String getCipherSuite() {
                        return null;
                    }

                    @Override
                    public List<Certificate> getLocalCertificateChain() {
                        return null;
                    }

                    @Override
                    public List<Certificate> getServerCertificateChain() {
                        return null;
                    }

                    @Override
                    public Principal getPeerPrincipal() {
                        return null;
                    }

                    @Override
                    public Principal getLocalPrincipal() {
                        return null;
                    }
                };
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                // Returning null means nothing is written into the cache.
                return null;
            }
        });
        try {
            download(open("decepticon_island", "decepticon_island.mcworld"));
            assertEquals("world sent with no length", new String(Files.readAllBytes(new File(maps, "decepticon_island.mcworld").toPath()), "UTF-8"));
        } finally {
            // Cleared in finally so later tests fetch over the network again.
            ResponseCache.setDefault(null);
        }
    }

    @Test
    public void downloadErrorsAreToldAndNothingLeavesTheMapsFolder() throws Exception {
        // A file that cannot be fetched is expected to give the internet toast. No storage
        // permission request should follow, and the button goes back to its download label.
        DetailActivity missing = open("autobot_base", "missing.mcworld");
        download(missing);
        assertEquals(INTERNET_TOAST, ShadowToast.getTextOfLatestToast());
        assertNull("a missing file asks for no storage access", shadowOf(missing).getLastRequestedPermission());
        assertEquals(missing.getString(R.string.download), text(missing, R.id.tvDownload));

        // A directory where the file should go makes the write fail, which is expected to give the
        // storage toast and a WRITE_EXTERNAL_STORAGE request.
        assertTrue("a folder in the file's place", new File(maps, "autobot_base.mcworld").mkdirs());
        DetailActivity unwritable = open("autobot_base", "autobot_base.mcworld");
        download(unwritable);
        assertEquals(STORAGE_TOAST, ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(unwritable).getLastRequestedPermission().requestedPermissions[0]);

        // A file name that climbs out of the maps folder is expected to fail with the internet
        // toast and write nothing outside that folder.
        DetailActivity escaping = open("autobot_base", "../cybertron_city/cybertron_city.mcworld");
        download(escaping);
        assertEquals(INTERNET_TOAST, ShadowToast.getTextOfLatestToast());
        assertFalse(new File(maps, "../cybertron_city/cybertron_city.mcworld").exists());

        final int closedPort;
        // Binding port 0 picks a free port. Closing the socket leaves nothing listening there, so
        // the proxy connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        withProxies(uri -> Arrays.asList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort))), () -> {
            DetailActivity unreachable = open("cybertron_city", "cybertron_city.mcworld");
            // Reset so the assertion sees a toast from this download, not the identical one left
            // by an earlier step.
            ShadowToast.reset();
            download(unreachable);
            assertEquals(INTERNET_TOAST, ShadowToast.getTextOfLatestToast());
            assertFalse(new File(maps, "cybertron_city.mcworld").exists());
        });
    }

    @Test
    public void installOpensTheSavedFileInMinecraft() throws Exception {
        // Asserted true because each Robolectric test starts with no such folder.
        assertTrue(maps.mkdirs());
        Files.write(new File(maps, "cybertron_city.mcworld").toPath(), "world".getBytes("UTF-8"));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("cybertron_city_cybertron_city.mcworld_saved", 1).apply();
        PackageInfo minecraft = new PackageInfo();
        minecraft.packageName = "com.mojang.minecraftpe";
        // A package with Minecraft's name is installed so the click takes the install branch, not
        // the toast.
        shadowOf(context.getPackageManager()).installPackage(minecraft);
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        // The MIME map is cleared and given one mapping, so the intent's type for ".mcworld" is
        // known exactly.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mcworld", "application/octet-stream");

        DetailActivity detail = openMap("Cybertron City");
        assertEquals(detail.getString(R.string.btn_install_text), text(detail, R.id.tvDownload));
        detail.findViewById(R.id.btnDownload).performClick();

        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Reading the data URI back through the content resolver proves the provider with this
        // authority serves the saved file. The read grant flag lets the receiving app open it.
        assertEquals("app.mods.mine.transformers.provider", intent.getData().getAuthority());
        assertEquals("application/octet-stream", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = detail.getContentResolver().openInputStream(intent.getData())) {
            assertEquals("world", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheMapInTheFavouriteTab() {
        DetailActivity detail = openMap("Decepticon Island");
        // The click toggles the box, whose listener writes "<id>_fav" as 1.
        detail.findViewById(R.id.favourite).performClick();

        MainActivity main = start();
        pager(main).setCurrentItem(2);
        idle();
        assertEquals(Collections.singletonList("Decepticon Island"), titles(main));

        detail.findViewById(R.id.favourite).performClick();
        // Leaving and returning to the Favourite tab (index 2) before reading the titles again,
        // after the second click wrote 0.
        pager(main).setCurrentItem(0);
        pager(main).setCurrentItem(2);
        idle();
        assertEquals(Collections.emptyList(), titles(main));
    }
}
