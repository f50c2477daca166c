/*
 * Moving, animated sprites on the game canvas, each advanced by update and drawn by draw. The
 * static spawn helpers build an Effect from a heading and add it to the canvas's effects vector,
 * and do nothing while bonusTime is positive. The constructor picks a speed per kind, and a sprite
 * variant for kind 12. update moves the sprite along angle using the canvas's sinDeg and cosDeg.
 * Kinds 3 to 10 bounce inside an 8-pixel margin and count phase down, and draw uses phase and
 * variant to choose frames.
 */
import javax.microedition.lcdui.Graphics;

class Effect {

    /**
     * Canvas that supplies the trig helpers, random numbers, screen size, level, blink value and
     * sprite arrays, and holds the effects list.
     */
    GameCanvas game;

    short x;
    short y;

    /**
     * Multiplied by sinDeg or cosDeg and divided by 1000 in update to give the movement per tick.
     */
    short speed;
    /**
     * Tick counter raised by update; it selects animation frames in draw and turns off edge
     * bouncing once it reaches 500.
     */
    short age;
    byte kind;
    /**
     * Heading in degrees read by update and draw; kinds 3 to 10 and 13 change it while moving.
     */
    short angle;
    /**
     * Angle change per tick; only kind 13 reads it in update, where its sign flips whenever the
     * next angle would leave 45 degrees around 270.
     */
    short spin;

    /**
     * Countdown for kinds 3 to 10: reloaded when it is 0 and decremented otherwise; several kinds
     * also use it to pick frames.
     */
    byte phase;
    /**
     * Sprite choice: a direction bucket for kind 12, toggled between 0 and 1 for kinds 3 and 4,
     * random for kinds 8 to 10.
     */
    byte variant;
    /**
     * Kind codes steer speed, movement and drawing in the switches below; kinds 0 to 12 share the
     * age-based step at the top of update.
     */
    public static final byte KIND_0 = 0;
    public static final byte KIND_1 = 1;
    public static final byte KIND_2 = 2;
    public static final byte KIND_3 = 3;
    public static final byte KIND_4 = 4;
    public static final byte KIND_5 = 5;
    public static final byte KIND_6 = 6;
    public static final byte KIND_7 = 7;
    public static final byte KIND_8 = 8;
    public static final byte KIND_9 = 9;
    public static final byte KIND_10 = 10;
    public static final byte KIND_11 = 11;
    public static final byte KIND_12 = 12;
    public static final byte KIND_13 = 13;
    public static final byte KIND_14 = 14;

    /**
     * Does nothing during bonus time. The angle is stored as 360 - heading, so 90 becomes 270.
     */
    public static void spawn(GameCanvas gameState, int heading, int kind, int originX, int originY) {
        if (gameState.bonusTime > 0) {
            return;
        }
        Effect effect = new Effect(gameState, originX, originY, 360 - heading, kind);
        gameState.effects.addElement(effect);
    }

    /**
     * Same as spawn, but also sets spin, which only the kind 13 branch of update reads.
     */
    public static void spawnWithSpin(GameCanvas gameState, int heading, int kind, int originX, int originY, int spin) {
        if (gameState.bonusTime > 0) {
            return;
        }
        Effect effect = new Effect(gameState, originX, originY, 360 - heading, kind);
        effect.spin = (short) spin;
        gameState.effects.addElement(effect);
    }

    /**
     * Here heading is stored as it is. Kind 11 keeps speed 0, so it moves only by its fixed
     * downward step in update.
     */
    public Effect(GameCanvas gameState, int originX, int originY, int heading, int kind) {

        game = gameState;
        x = (short) originX;
        y = (short) originY;
        this.kind = (byte) kind;

        switch (kind) {
            case KIND_0:
            case KIND_1:
                speed = 7;
                break;
            case KIND_6:
            case KIND_7:
            case KIND_8:
            case KIND_9:
            case KIND_10:
                speed = 7;
                break;
            case KIND_4:
            case KIND_5:
            case KIND_2:
            case KIND_3:
                speed = 6;
                break;

            case KIND_12:
                // Pick one of seven sprite variants from the direction
                heading = 360 - heading;
                // Example: spawn with heading 90 stores 270; flipping gives 90, which lies in 83
                // to 97 and picks variant 3; the second flip restores 270.
                if (heading <= 55) {
                    variant = 0;
                } else if (heading < 70){
                    variant = 1;
                } else if (heading < 83){
                    variant = 2;
                } else if (heading <= 97) {
                    variant = 3;
                } else if (heading <= 110) {
                    variant = 4;
                } else if (heading < 125) {
                    variant = 5;
                } else {
                    variant = 6;
                }
                heading = 360 - heading;
                // Kind 12 starts 15 pixels below its origin.
                y += 15;
                speed = 35;
                break;
            case KIND_13:
                // Level 2 gives 20 + 10 = 30.
                speed = (short) (20 + game.level * 5);
                break;
            case KIND_14:
                speed = 8;
                break;

        }
        angle = (short) heading;
    }

    public void update() {
        if (kind <= KIND_12) {
            // The step is the difference between the positions at age and age - 1, each rounded
            // down by integer division, so rounding error does not pile up: with sinDeg(angle) *
            // speed = 3500, age 1 moves 3 - 0 = 3 and age 2 moves 7 - 3 = 4.
            y +=
                    game.sinDeg(angle) * speed * age / 1000 - game.sinDeg(angle) * speed * (age - 1) / 1000;
            x +=
                    game.cosDeg(angle) * speed * age / 1000 - game.cosDeg(angle) * speed * (age - 1) / 1000;
        }
        // age rises after the move, so the first update uses age 0 and age - 1 = -1.
        age++;
        switch (kind) {
            case KIND_3:
            case KIND_4:
            case KIND_5:
            case KIND_6:
            case KIND_7:
            case KIND_8:
            case KIND_9:
            case KIND_10:
                // Bounce off the screen edges with a random new heading
                if (age < 500) {
                    // Each edge clamps the coordinate to the 8-pixel margin and draws a new angle
                    // from a fixed range. Kinds 3, 6 and 7 use one set of ranges, kind 4 another,
                    // and kinds 5 and 8 to 10 pick one of those two ranges from the current angle.
                    if (x < 8) {
                        x = 8;
                        if (kind == KIND_3 || kind == KIND_6 || kind == KIND_7) {
                            angle = (short) game.randomRange(280, 330);
                        } else if (kind == KIND_4) {
                            angle = (short) game.randomRange(10, 60);
                        } else {
                            if (angle < 180) {
                                angle = (short) game.randomRange(10, 60);
                            } else {
                                angle = (short) game.randomRange(280, 330);
                            }
                        }
                    } else if (x > game.screenWidth - 8) {
                        x = (short) (game.screenWidth - 8);
                        if (kind == KIND_3 || kind == KIND_6 || kind == KIND_7) {
                            angle = (short) game.randomRange(100, 150);
                        } else if (kind == KIND_4) {
                            angle = (short) game.randomRange(190, 240);
                        } else {
                            if (angle < 180) {
                                angle = (short) game.randomRange(100, 150);
                            } else {
                                angle = (short) game.randomRange(190, 240);
                            }
                        }
                    }
                    if (y < 8) {
                        y = 8;
                        if (kind == KIND_3 || kind == KIND_6 || kind == KIND_7) {
                            angle = (short) game.randomRange(10, 60);
                        } else if (kind == KIND_4) {
                            angle = (short) game.randomRange(120, 170);
                        } else {
                            if (angle < 270) {
                                angle = (short) game.randomRange(120, 170);
                            } else {
                                angle = (short) game.randomRange(10, 60);
                            }
                        }
                    } else if (y > game.screenHeight - 8) {
                        y = (short) (game.screenHeight - 8);
                        if (kind == KIND_3 || kind == KIND_6 || kind == KIND_7) {
                            angle = (short) game.randomRange(190, 240);
                        } else if (kind == KIND_4) {
                            angle = (short) game.randomRange(300, 350);
                        } else {
                            if (angle < 90) {
                                angle = (short) game.randomRange(300, 350);
                            } else {
                                angle = (short) game.randomRange(190, 240);
                            }
                        }
                    }
                }
                // Kinds 3, 6 and 7 turn the heading up by a random amount each tick and kind 4
                // turns it down, wrapping with % 360; angle 355 plus 7 for kind 6 gives 362 % 360
                // = 2.
                if (kind == KIND_3) {
                    angle = (short) ((angle + game.randomRange(0, 8)) % 360);
                } else if (kind == KIND_6 || kind == KIND_7) {
                    angle = (short) ((angle + game.randomRange(5, 11)) % 360);
                } else if (kind == KIND_4) {
                    angle =
                            (short) ((angle - game.randomRange(0, 8) + 360) % 360);
                }
                // When phase is 0 it is reloaded. Kinds 3 and 4 also toggle variant, and kinds 8
                // to 10 get a random variant, so their frames change at random intervals. Kind 5
                // counts down from 5.
                if (phase == 0) {

                    if (kind == KIND_3 || kind == KIND_4) {
                        phase = (byte) game.randomRange(2, 7);
                        if (variant == 0) {
                            variant = 1;
                        } else {
                            variant = 0;
                        }
                    } else if (kind == KIND_6 || kind == KIND_7) {
                        phase = (byte) game.randomRange(7, 10);
                    } else if (kind == KIND_5) {
                        phase = 5;
                    } else {
                        phase = 3;
                        variant = (byte) game.randomRange(0, 3);
                    }
                } else {
                    phase--;
                }
                break;
            case KIND_11:
                y += 2;
                break;
            case KIND_13:
                // Kind 13 skips the age-based step and moves a direct step each tick, with the
                // horizontal part doubled.
                y +=
                        game.sinDeg(angle) * speed / 1000;
                x +=
                        game.cosDeg(angle) * speed * 2 / 1000;
                // Swing back and forth within 45 degrees of straight up
                if (270 - (angle + spin) > 45 || 270 - (angle + spin) < -45) {
                    spin = (short) -spin;
                }
                // With angle 310 and spin 10, 270 - 320 = -50 is past -45, so spin becomes -10 and
                // angle goes back to 300.
                angle += spin;
                break;

        }
    }

    public void draw(Graphics g) {
        // Maps angle to one of 16 directions 22.5 degrees wide, shifted by 11 so each sector is
        // centred: angle 0 gives 22 / 45 = 0, angle 90 gives 202 / 45 = 4, angle 350 gives 722 /
        // 45 = 16, which wraps to 0.
        byte direction = (byte) ((angle + 11) * 2 / 45 % 16);

        // Angles low enough to make the quotient negative are clamped to 0 instead of wrapped.
        if (direction < 0) {
            direction = 0;
        }
        switch (kind) {
            case KIND_1:
                // direction % 4 picks one of four sprites, and direction / 4 (0 to 3) is passed as
                // the flip argument.
                game.drawSpriteFlipped(x, y, game.directionSprites[direction % 4], 0, direction / 4);
                break;
            case KIND_0:
                game.drawSprite(x, y, game.flagSprites[age / 3 % 3]);
                break;
            case KIND_11:
                // Alternates between frames 26 and 27 every 4 ticks.
                game.drawSprite(x, y, game.itemFrames[26 + age / 4 % 2]);
                break;

            case KIND_2:
                game.drawSprite(x, y, game.barSprites[age / 3 % 2]);
                break;
            case KIND_3:
                game.drawSprite(x, y, game.itemFrames[variant]);
                // The extra overlay sprite appears only while blinkRoll is above 3.
                if (game.blinkRoll > 3) {
                    game.drawSprite(x + 17, y + 17, game.itemFrames[11]);
                }
                break;
            case KIND_4:
                game.drawSprite(x, y, game.itemFrames[variant + 2]);
                if (game.blinkRoll > 3) {
                    game.drawSprite(x + 17, y + 17, game.itemFrames[4]);
                }
                break;
            case KIND_5:
                // phase counts down from 5, so the main frame runs from 5 up to 10 and the overlay
                // from 11 up to 16.
                game.drawSprite(x, y, game.itemFrames[10 - phase]);
                if (game.blinkRoll > 3) {
                    game.drawSprite(x + 17, y + 17, game.itemFrames[16 - phase]);
                }
                break;
            case KIND_6:
            case KIND_7:

                int frameIndex = 23;
                if (kind == KIND_7) {
                    frameIndex = 24;
                }
                // update reloads a zero phase on its next call, so frame 25 shows only between the
                // end of a countdown and that reload.
                if (phase == 0) {
                    frameIndex = 25;
                }

                game.drawSprite(x, y, game.itemFrames[frameIndex]);
                if (game.blinkRoll > 3) {
                    game.drawSprite(x + 17, y + 17, game.itemFrames[11]);
                }
                break;
            case KIND_8:
                // Kinds 8, 9 and 10 use frame blocks starting at 0, 12 and 24. Within a block,
                // variant selects a group of four and phase, reloaded to 3, picks the frame in it.
                game.drawSprite(x, y, game.itemBFrames[variant * 4 + phase]);
                if (game.blinkRoll > 3) {
                    game.drawSprite(x + 18, y + 22, game.itemFrames[17 + phase]);
                }
                break;
            case KIND_9:
                game.drawSprite(x, y, game.itemBFrames[variant * 4 + 12 + phase]);
                if (game.blinkRoll > 3) {
                    game.drawSprite(x + 18, y + 22, game.itemFrames[17 + phase]);
                }
                break;
            case KIND_10:
                game.drawSprite(x, y, game.itemBFrames[variant * 4 + 24 + phase]);
                if (game.blinkRoll > 3) {
                    game.drawSprite(x + 18, y + 22, game.itemFrames[17 + phase]);
                }
                break;
            case KIND_12:
                if (age >= 0) {
                    // Variants past 3 reuse the first frames unflipped
                    if (variant <= 3) {
                        // Variants 4, 5 and 6 map through (6 - variant) % 4 to frames 2, 1 and 0
                        // and are drawn with flip argument 0 instead of 1.
                        game.drawSpriteFlipped(x, y, game.fireFrames[0][variant], 1, 0);
                    } else {
                        game.drawSpriteFlipped(x, y, game.fireFrames[0][(6 - variant) % 4], 0, 0);
                    }
                }
                return;
            case KIND_13:
                int frame = game.level;
                if (frame == 0) {
                    frame = 1;
                }
                // During the first ticks the frame is age / 2, so ages 0 to 3 give 0, 0, 1, 1.
                // Later it is the level, with level 0 shown as frame 1.
                if (age <= 3) {
                    frame = age / 2;
                }
                game.drawSprite(x, y, game.fireFrames[1][frame]);
                return;
        }
        g.setColor(0xFF, 0, 0);
    }
}
