/*
 * Checks the rules of GamePlay without any screen. A helper places a stake by Bet One taps and
 * spins once on chosen items, and each test reads back the credits, stake, winnings and last
 * result text. The cases cover five alike, pairs and fours, a lone item 1, a losing spin, the Bet
 * Max limit and the end of the game.
 */
package il.co.belvodex.bananas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/** A game with the given bet placed by Bet One taps, then one spin on the given items. */
	private static GamePlay spin(int bet, int... items) {
		GamePlay game = new GamePlay();
		for (int i = 0; i < bet; i++) {
			game.BetOnePressed();
		}
		// Needs at least five items; fewer throw ArrayIndexOutOfBoundsException before the game is
		// touched.
		game.OnBet(items[0], items[1], items[2], items[3], items[4]);
		return game;
	}

	@Test
	public void fiveAlikePayBetTimesItemTimesFourForEveryItem() {
		// Item 0 is included: its pay is 0, and the result text is then "0".
		for (int item = 0; item < 14; item++) {
			GamePlay game = spin(2, item, item, item, item, item);
			assertEquals(2 * item * 4, game.getPlayerWinnings());
			assertEquals("" + 2 * item * 4, game.getLastBetResult());
		}
	}

	@Test
	public void equalItemsPayByTheirCountAndDoubleWithABanana() {
		// With a stake of 2: one pair pays 10, and 20 with an item 1 among the rest; two pairs pay
		// 20; four alike pay 40, and 80 when the fifth is item 1.
		assertEquals(10, spin(2, 0, 0, 2, 3, 4).getPlayerWinnings());
		assertEquals(20, spin(2, 0, 0, 1, 3, 4).getPlayerWinnings());
		assertEquals(20, spin(2, 5, 0, 5, 0, 4).getPlayerWinnings());
		assertEquals(40, spin(2, 5, 5, 0, 5, 5).getPlayerWinnings());
		assertEquals(80, spin(2, 5, 1, 5, 5, 5).getPlayerWinnings());
	}

	@Test
	public void aBananaAlonePaysHalfAsMuchAgainAsTheBet() {
		// Five different items including item 1, on a stake of 3, are expected to pay 4.
		assertEquals(4, spin(3, 1, 2, 3, 4, 5).getPlayerWinnings());
	}

	@Test
	public void nothingLosesTheStakeAndPlacesOneCreditForTheNextSpin() {
		GamePlay game = spin(3, 0, 2, 3, 4, 5);
		assertEquals("-3", game.getLastBetResult());
		assertEquals(0, game.getPlayerWinnings());
		// 200 credits less the stake of 3 is 197; the credit placed for the next spin leaves 196.
		assertEquals(196, game.getCurrentPlayerCredits());
		assertEquals(1, game.getCurrentBetAmount());
	}

	@Test
	public void theMaxBetIsCreditsWithTheStakeOverFiftyAndBetMaxTakesOnlyTheDifference() {
		GamePlay game = new GamePlay();
		game.BetALLPressed();
		// From 200 credits the maximum stake is 200 / 50 = 4, so 196 stay.
		assertEquals(4, game.getCurrentBetAmount());
		assertEquals(196, game.getCurrentPlayerCredits());
		assertFalse(game.CanBetMore());
		assertEquals(196, game.GetMaxNumberToBet());
		assertTrue(game.CanBet());

		game = new GamePlay();
		game.BetOnePressed();
		// After one credit is staked, Bet Max takes only the 3 that reach 4, so the credits end at
		// 196 either way.
		game.BetALLPressed();
		assertEquals(4, game.getCurrentBetAmount());
		assertEquals(196, game.getCurrentPlayerCredits());
	}

	@Test
	public void theGameEndsWhenCreditsAndWinningsCanNoLongerBuyAStake() {
		GamePlay game = new GamePlay();
		for (int spin = 0; spin < 151; spin++) {
			game.OnBet(0, 2, 3, 4, 5);
		}
		// Over the 151 spins, the 200 starting credits fall by 151 in all, to 49.
		assertEquals(49, game.getCurrentPlayerCredits());
		assertFalse(game.IsGameOver());
		game.OnBet(0, 2, 3, 4, 5);
		assertTrue(game.IsGameOver());
		assertFalse(game.CanBet());
	}
}
