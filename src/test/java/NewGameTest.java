/*
 * A new game, chosen with the right soft key from the intro, must override both a set level of 4
 * and a saved 4. It should start at level 0 with the save deleted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NewGameTest {

    @Test
    public void newGameStartsAtTheFirstLevelAndDeletesTheSave() throws Exception {
        Host.boot().level = 4;
        new SaveStore().saveData("FireShark", new int[]{4});
        GameCanvas canvas = Host.play(GameConstants.KEY_SOFT_RIGHT);
        assertEquals(0, canvas.level);
        assertNull(new SaveStore().loadData("FireShark", 1));
    }
}
