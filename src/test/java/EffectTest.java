/*
 * Tests Effect against the canvas that Host boots. The first test starts effects a few pixels from
 * each edge of the 240x320 screen, heading outward, and expects one update to place them 8 px
 * inside that edge with a heading that points back in. The second watches phase and variant over
 * many updates. The third draws a sprite with every orientation and method and checks that the
 * anchor lands on the target point.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class EffectTest {

    @Test
    public void anEdgeBounceTurnsTheHeadingBackIntoTheScreen() throws Exception {
        GameCanvas game = Host.boot();
        // x, y and two outward headings for the left, right, top and bottom edge.
        int[][] edges = {{2, 160, 135, 225}, {238, 160, 45, 315}, {120, 2, 225, 315}, {120, 318, 45, 135}};
        // The loop walks every int value from KIND_3 to KIND_10 inclusive, so it counts on those
        // constants being consecutive.
        for (int kind = Effect.KIND_3; kind <= Effect.KIND_10; kind++) {
            for (int edge = 0; edge < 4; edge++) {
                // Columns 2 and 3 of each edge row hold its two outward headings. For the left
                // edge, cosDeg(135) and cosDeg(225) are both about -707, so both point left.
                for (int h = 2; h < 4; h++) {
                    Effect effect = new Effect(game, edges[edge][0], edges[edge][1], edges[edge][h], kind);
                    effect.update();
                    // The message carries the heading that came out of update, so a failure shows
                    // which turn went wrong.
                    String at = "kind " + kind + " edge " + edge + " heading " + edges[edge][h] + " -> " + effect.angle;
                    switch (edge) {
                    case 0:
                        // The expected values are 8 for the left and top edges, 232 (240 - 8) for
                        // the right edge and 312 (320 - 8) for the bottom edge.
                        assertEquals(at, 8, effect.x);
                        // cosDeg and sinDeg return 1000 times the component cut to an int, so a
                        // heading of exactly 90 or 270 gives a component of 0 here and fails the
                        // check.
                        assertTrue(at, game.cosDeg(effect.angle) > 0);
                        break;
                    case 1:
                        assertEquals(at, 232, effect.x);
                        assertTrue(at, game.cosDeg(effect.angle) < 0);
                        break;
                    case 2:
                        assertEquals(at, 8, effect.y);
                        assertTrue(at, game.sinDeg(effect.angle) > 0);
                        break;
                    default:
                        assertEquals(at, 312, effect.y);
                        assertTrue(at, game.sinDeg(effect.angle) < 0);
                    }
                }
            }
        }
    }

    @Test
    public void phaseAndVariantRefillWhenThePhaseRunsOut() throws Exception {
        GameCanvas game = Host.boot();
        // Kinds 3 and 4 toggle their variant at each refill.
        Effect toggling = new Effect(game, 120, 160, 90, Effect.KIND_3);
        // A refill is seen as a phase of 0 before the update. At that point a variant of 0 must
        // become 1 and a variant of 1 must become 0; at any other point it must stay the same.
        for (int i = 0; i < 200; i++) {
            int variant = toggling.variant;
            boolean refill = toggling.phase == 0;
            toggling.update();
            assertEquals(refill ? 1 - variant : variant, toggling.variant);
            assertTrue(toggling.phase <= 6);
        }
        // Kinds 8 to 10 pick one of three variants and count their phase down from 3.
        Effect picking = new Effect(game, 120, 160, 90, Effect.KIND_9);
        // There are four slots so that a variant of 3 is recorded and fails the last check.
        boolean[] seen = new boolean[4];
        for (int i = 0; i < 300; i++) {
            picking.update();
            assertTrue(picking.phase >= 0 && picking.phase <= 3);
            seen[picking.variant] = true;
        }
        // Over 300 updates, variants 0, 1 and 2 must each appear and 3 must not.
        assertTrue(seen[0] && seen[1] && seen[2] && !seen[3]);
    }

    @Test
    public void everyTurnAndMirrorDrawsTheSpriteAnchorOnItsPoint() throws Exception {
        Host.boot();
        // A 4x8 sprite, clear but for the 2x2 block around its anchor (1, 2).
        int[] argb = new int[32];
        argb[4] = argb[5] = argb[8] = argb[9] = 0xffff0000;
        Sprite sprite = new Sprite();
        sprite.image = Image.createRGBImage(argb, 4, 8, true);
        sprite.anchorX = 1;
        sprite.anchorY = 2;
        for (int orientation = 0; orientation < 2; orientation++) {
            for (int method = 0; method < 4; method++) {
                // Each case draws onto a fresh 20x20 image, so an earlier draw cannot satisfy a
                // later check.
                Image target = Image.createImage(20, 20);
                sprite.drawOriented(target.getGraphics(), 10, 10, orientation, method);
                // With the anchor at (10, 10), both (9, 9) and (10, 10) must come out red for all
                // 8 orientation and method pairs.
                assertEquals("orientation " + orientation + " method " + method, 0xffff0000, Host.rgb(target, 9, 9));
                assertEquals("orientation " + orientation + " method " + method, 0xffff0000, Host.rgb(target, 10, 10));
            }
        }
    }
}
