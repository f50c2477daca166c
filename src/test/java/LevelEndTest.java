/*
 * Continues from a saved level 8 and follows it to the end of its map. A fire press during bonus
 * time must add no effect. Level 9 must then start with 9 saved. When level 9 runs out, the game
 * must open the exit screen with screenState 1, return to level 0 and delete the save.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LevelEndTest {

    @Test
    public void aLevelRunsOutIntoTheNextAndTheLastOpensMoreGames() throws Exception {
        Host.boot();
        new SaveStore().saveData("FireShark", new int[]{8});
        GameCanvas canvas = Host.play(GameConstants.KEY_SOFT_LEFT);
        assertEquals(8, canvas.level);

        // Bonus time: no shot spawns.
        Host.waitFor(() -> canvas.bonusTime > 0);
        int effects = canvas.effects.size();
        Host.press(GameConstants.KEY_FIRE);
        int tick = canvas.tick;
        // Waiting two ticks gives the run loop time to handle the key press.
        Host.waitFor(() -> canvas.tick >= tick + 2);
        assertEquals(effects, canvas.effects.size());

        Host.waitFor(() -> canvas.level == 9 && canvas.state == 1);
        assertEquals(9, new SaveStore().loadData("FireShark", 1)[0]);

        Host.waitFor(() -> canvas.state == 2);
        assertEquals(1, canvas.menu.screenState);
        assertEquals(0, canvas.level);
        assertNull(new SaveStore().loadData("FireShark", 1));
    }
}
