// The start command's host: launches IconForDesktop under Robolectric (the Android device), gives
// it the GL stand-in and frames, plays a script of user input and prints, after each step, the
// screen shown and the texts it shows. Script lines: "touch X Y", "key back|space", "wait N".
package com.pelmerel.futiletiles;

import android.view.KeyEvent;
import android.view.View;
import com.pelmerel.futiletiles.host.FrameDriver;
import com.pelmerel.futiletiles.host.Screens;
import com.pelmerel.futiletiles.host.ShadowBitmapFont;
import com.pelmerel.futiletiles.menu.widget.MenuScreen;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Play {
	public static void main(String[] args) {
		System.setProperty("play.script", args.length > 0 ? args[0] : "play.txt");
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		List<String> script = Files.readAllLines(Paths.get(System.getProperty("play.script")));
		FrameDriver.allowMusic();
		FrameDriver driver = FrameDriver.launch(IconForDesktop.class, 480, 800);
		View view = driver.graphics.getView();
		driver.frames(2);
		show("start", driver);
		for (String line : script) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) continue;
			if (words[0].equals("touch")) {
				Screens.touch(view, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				driver.frames(1);
			} else if (words[0].equals("key")) {
				Screens.key(view, words[1].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_SPACE);
				driver.frames(1);
			} else if (words[0].equals("wait")) {
				driver.frames(Integer.parseInt(words[1]));
			} else {
				throw new IllegalArgumentException("unknown step: " + line);
			}
			show(line.trim(), driver);
		}
	}

	private static void show(String step, FrameDriver driver) {
		ShadowBitmapFont.drawn.clear();
		driver.frame();
		MainGame game = IconForDesktop.game.game;
		System.out.println("> " + step);
		System.out.println("  screen: " + Screens.screenName(game));
		// Only menus draw the shared stage.
		if (game.getScreen() instanceof MenuScreen) System.out.println("  stage:  " + Screens.stageTexts(game.stage, true));
		System.out.println("  drawn:  " + ShadowBitmapFont.drawn);
	}
}
