package valdarix.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.Loader;

class SearchBoxTest {
	// A 3-row chest's box spans x 133 to 293, y 12 to 30.
	static final String BOX = "box=133,12,160x18 ", HINT = BOX + "hint=Search...", ON = "took=true " + BOX,
			FOCUSED = " focus=true,true dimmed=[", UNFOCUSED = " focus=false,false dimmed=[]";

	// Runs "world" and the script; returns the lines printed for the script's commands at places "at".
	static String run(String script, int... at) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(("world;" + script).replace(';', '\n').getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Loader.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Mixin's own messages begin with "[".
		String[] lines = printed.toString().lines().filter(line -> !line.startsWith("[")).skip(1).toArray(String[]::new);
		return String.join("\n", Arrays.stream(at).mapToObj(i -> lines[i]).toList());
	}

	@Test
	void boxAbovePanel() throws Throwable {
		// A click on the box's far corner focuses it too.
		String x = "x".repeat(128);
		assertEquals(HINT + UNFOCUSED + "\nbox=133,4,160x18 value=" + x + UNFOCUSED,
				run("open;click 293 30;type x" + x + ";open 6", 0, 3));
	}

	@Test
	void filterKeptInSameWorldOnly() throws Throwable {
		assertEquals(BOX + "value=oak" + UNFOCUSED + "\n" + HINT + UNFOCUSED,
				run("open;click 140 20;type oak;key 256;open;world;open", 4, 6));
	}

	@Test
	void typingAndKeys() throws Throwable {
		assertEquals(ON + "value=OA" + FOCUSED + "Stone]\ntook=true closed\ntook=true closed",
				run("item Oak Log;item Stone;open;click 140 20;type OAK;key 259;key 69;key 256;open;key 69", 6, 7, 9));
	}

	@Test
	void dimsByNameOrTooltipInAnyCase() throws Throwable {
		// "wo" is in Diamond Sword's name and in Oak Log's tooltip.
		assertEquals(HINT + UNFOCUSED + "\n" + ON + "value=WO" + FOCUSED + "Stone]",
				run("item Diamond Sword;item Oak Log|Wood block;item Stone;open;click 140 20;type WO", 3, 5));
	}

	@Test
	void mouseFocusAndDrags() throws Throwable {
		// A drag or release begun on the box goes to it; a drag elsewhere moved by its range does not.
		String on = HINT + FOCUSED + "]", off = "\ntook=false " + HINT + UNFOCUSED;
		assertEquals(("took=true " + on + "\n").repeat(3) + "took=false " + on + off + off,
				run("open;click 140 20;drag 400 200 5 5;release 400 200;release 400 200;click 10 100;drag 10 100 150 20", 1, 2, 3, 4, 5, 6));
	}

	@Test
	void doubleClickClears() throws Throwable {
		// A third quick click starts a new pair; clicks 4 px apart are no pair.
		assertEquals(ON + "hint=Search..." + FOCUSED + "]\n" + ON + "value=d" + FOCUSED + "]\n" + ON + "value=de" + FOCUSED + "]",
				run("open;click 140 20;type abc;click 140 20;type d;click 140 20;type e;click 144 20", 3, 5, 7));
	}
}
