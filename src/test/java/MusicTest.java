import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class MusicTest {

    @Test
    public void eachLevelLoopsItsTuneUnlessTheVolumeIsZero() throws Exception {
        GameCanvas canvas = Host.play(GameConstants.KEY_SOFT_RIGHT);
        Player[] players = canvas.menu.soundPlayer.players;
        assertEquals(Player.STARTED, players[0].getState());
        // The placeholder tune lasts a second; a player that does not loop closes after it.
        Thread.sleep(2500);
        assertEquals(Player.STARTED, players[0].getState());

        // Slots 6 to 13 hold no tune: asking for one stops the music and plays nothing.
        canvas.menu.soundPlayer.play(6, 1);
        assertNotEquals(Player.STARTED, players[0].getState());

        GameCanvas.volume = 0;
        int tick = canvas.tick;
        canvas.state = 16;
        Host.waitFor(() -> canvas.state == 1 && canvas.tick < tick);
        for (int i = 0; i < players.length; i++) {
            if (players[i] != null) {
                assertNotEquals(Player.STARTED, players[i].getState());
            }
        }
    }
}
