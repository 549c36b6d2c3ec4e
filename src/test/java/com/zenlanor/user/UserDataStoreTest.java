/*
 * Tests UserDataStore against real files under Robolectric. setUp mounts external storage and
 * deletes the SDK's shared folder, so each test starts with no saved accounts. The first test
 * fixes the order findUser tries: this app's preference pointer, then the shared-card pointer for
 * this package, then a ranking of the saved accounts. The second checks that files are encrypted,
 * that a deleted user file is recovered, and that saving and finding fail while storage is
 * unmounted.
 */
package com.zenlanor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zenlanor.sdk.api.User;
import com.zenlanor.sdk.core.SdkConfig;
import com.zenlanor.sdk.file.FileUtils;
import com.zenlanor.sdk.storage.SdCardUserCache;
import com.zenlanor.sdk.storage.SpUserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataStoreTest {
	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtils.deleteRecursively(SdkConfig.sdCardDir);
	}

	/**
	 * Builds an account with only the fields this test needs: create_by and is_auto decide which
	 * account findUser picks, and the token is left out.
	 */
	private static User user(String id, int createBy, int isAuto) {
		return User.parse("{\"user_id\":\"" + id + "\",\"create_by\":" + createBy + ",\"is_auto\":" + isAuto + "}");
	}

	@Test
	public void findsSpPointerThenSdCardPointerThenBestUser() {
		User client = user("client", 1, 0);
		User formal = user("formal", 0, 0);
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		assertTrue(UserDataStore.saveUser(user("temp", 0, 1)));
		assertTrue(UserDataStore.saveUser(formal));
		assertTrue(UserDataStore.saveUser(client));

		// A pointer names a file, the user id plus .ud, not a bare id.
		SpUserCache.getInstance().saveLatestUserFile("formal.ud");
		assertEquals("formal", UserDataStore.findUser().getUserId());
		// An empty pointer counts as unset, so the lookup moves on to the next source.
		SpUserCache.getInstance().saveLatestUserFile("");
		SdCardUserCache.getInstance().saveLatestUserFile(packageName, "temp.ud");
		assertEquals("temp", UserDataStore.findUser().getUserId());
		SdCardUserCache.getInstance().saveLatestUserFile(packageName, "");
		// With both pointers empty, the saved accounts are ranked: create_by 1 (client) beats an
		// ordinary account (formal), which beats an automatic one with is_auto 1 (temp), as the
		// deletions below confirm step by step.
		assertEquals("client", UserDataStore.findUser().getUserId());
		assertTrue(UserDataStore.deleteUser(client));
		assertEquals("formal", UserDataStore.findUser().getUserId());
		assertTrue(UserDataStore.deleteUser(formal));
		assertEquals("temp", UserDataStore.findUser().getUserId());
	}

	@Test
	public void loadsEncryptedUserOrItsBackupAndNeedsMountedStorage() {
		UserDataStore.saveUser(user("u1", 0, 0));
		String userPath = SdkConfig.userDir + "u1.ud";
		// If the raw bytes do not contain the id, the file holds ciphertext rather than plain
		// JSON.
		assertFalse(new String(FileUtils.readBytes(userPath)).contains("u1"));
		assertEquals("u1", UserDataStore.loadUser("u1").getUserId());
		FileUtils.deleteRecursively(userPath);
		// u1 still loads after its file is deleted, so saveUser must keep a second copy that
		// loadUser falls back to.
		assertEquals("u1", UserDataStore.loadUser("u1").getUserId());
		assertNull(UserDataStore.loadUser("u2"));

		// With storage removed, saving returns false and writes nothing, and findUser returns null
		// even though u1's backup was written earlier.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(UserDataStore.saveUser(user("u2", 0, 0)));
		assertFalse(FileUtils.exists(SdkConfig.userDir + "u2.ud"));
		assertNull(UserDataStore.findUser());
	}
}
