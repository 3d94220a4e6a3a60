package il.co.belvodex.bananas;

import android.util.Log;

import java.util.Arrays;

/*
 * Game state and payout rules of the slot machine: credits, bets, wheel results and winnings.
 */
public class GamePlay {

	private final int initailCreditsForPlayer    = 200;
	private final String anonymousPlayerName    = "Anonymous player";

	private final int numberOfDifferantObjects = 14;
	private final int banananaResultIndex      = 1;

	/**
	 * Negative so they never collide with the counts 2 to 5 that GetResult also returns.
	 */
	private final int resultNoPattern		= -1;
	private final int resultAllInOneLine	= -2;
	private final int resultSomePattern		= -3;
	private final int resultHasBanana		= -4;
	
	private final float bananadRatio 		= 1.5f;
	private final float somePatternRatio 	= 2.5f;
	

	private int[] winningOdds;

	
	private String playerName                   = anonymousPlayerName;
	private int currentPlayerCredits            = initailCreditsForPlayer;
	private int currentBetAmount;
	private static int lastBetResult;
	private int playerWinnings                  = 0;
	private boolean isGameOver;
	private boolean lastBetHadBanana;

	//--------------- Functions ---------------//  	

	// constructor
	public GamePlay() {
		SetWinningOdds();
		isGameOver = false;
	}	

	public GamePlay(String playerName) {
		this.playerName = playerName;
		SetWinningOdds();			
		isGameOver = false;
	}	

	public boolean CanBetMore(){
		return currentBetAmount < getMaxBet();
	}

	public int getCurrentPlayerCredits() {
		return currentPlayerCredits;
	}

	public int getCurrentBetAmount() {
		return currentBetAmount;
	}

	public int getPlayerWinnings() {
		return playerWinnings;
	}

	public int getMaxBet() {
		// Integer division of the credits with the stake already taken from them: 200 credits allow
		// 4, under 50 credits allow 0, so BetOnePressed then does nothing.
		return (currentPlayerCredits + currentBetAmount) / 50;
	}

	public String getLastBetResult() {
		return "" + lastBetResult;
	}

	// User Action
	public void BetOnePressed(){
		if (currentBetAmount < getMaxBet() && currentPlayerCredits - 1 >= 0 ) {
			currentBetAmount++;
			currentPlayerCredits--;
		}

	}

	// User Action
	public void BetALLPressed(){
		int maxBet = getMaxBet();
		if (currentPlayerCredits - maxBet >= 0) {
			// Takes only the difference between the current bet and the max, since the current bet
			// was already deducted.
			currentPlayerCredits -= (maxBet - currentBetAmount);
			currentBetAmount = maxBet;
		}


	}

	// User Action
	public void CashoutPressed(){
		// Winnings stay apart from credits until cashout, so getMaxBet ignores them until then.
		currentPlayerCredits += playerWinnings;
		playerWinnings = 0;
	}

	private boolean equalsToPlusOrMinusOne(int a , int b){
		// True when a and b differ by at most 1.
		return (a == b) || (a == b+1) || (a == b-1);
	}

	// the function checks 5 close numbers pattern 
	private boolean CheckIfPatternExists(int wheel0, int wheel1, int wheel2, int wheel3, int wheel4){
		boolean firstTwoEqual = equalsToPlusOrMinusOne(wheel0, wheel1);
		boolean secondTwoEqual = equalsToPlusOrMinusOne(wheel1, wheel2);
		boolean thirdTwoEqual = equalsToPlusOrMinusOne(wheel3, wheel2);
		boolean fourthTwoEqual = equalsToPlusOrMinusOne(wheel3, wheel4);

		return firstTwoEqual && secondTwoEqual && thirdTwoEqual && fourthTwoEqual;
			
	}

	private boolean checkIfHasBananananananana(int wheel0, int wheel1, int wheel2, int wheel3, int wheel4) {
		boolean betHasBanana = wheel0 == banananaResultIndex || wheel1 ==  banananaResultIndex || wheel2 == banananaResultIndex ||
			   wheel3 == banananaResultIndex || wheel4 == banananaResultIndex;
		this.lastBetHadBanana = betHasBanana;

		return betHasBanana;
	}
	
	private int GetResult(final int wheel0, final int wheel1, final int wheel2, final int wheel3, final int wheel4) {
		int result;
		boolean firs2Equal;
		boolean second2Equal;
		boolean third2Equal;
		boolean fourth2Equal;

		boolean allfiveEqual;
		
		if(wheel0 == wheel1){
			firs2Equal = true;
		}else{
			firs2Equal = false;
		}
		if(wheel1 == wheel2){
			second2Equal = true;
		}else{
			second2Equal = false;
		}
		if(wheel3 == wheel2){
			third2Equal = true;
		}else{
			third2Equal = false;
		}
		if(wheel3 == wheel4){
			fourth2Equal = true;
		}else{
			fourth2Equal = false;
		}

		// If all wheels equals
		if(firs2Equal && second2Equal && third2Equal && fourth2Equal)
		{
			allfiveEqual = true;
		}else{
			allfiveEqual = false;
		}

        // Also sets lastBetHadBanana, which OnBet reads after GetResult returns.
        boolean betHasBanana = checkIfHasBananananananana(wheel0, wheel1, wheel2, wheel3, wheel4);

		if (allfiveEqual) {
			result = resultAllInOneLine;
		} else { // allfiveEqual == false
			/* check if there are less equel numbers */
			int[] resultArray = {wheel0, wheel1, wheel2, wheel3, wheel4};
			Arrays.sort(resultArray);
			// initial value of numOfEqualElements is one because each element counts once
			int numOfEqualElements = 1;
			// Counts one plus each adjacent equal pair in the sorted wheels, so two pairs count
			// the same as three of a kind: {1,1,4,4,7} gives 3.
			for (int i = 0; i < resultArray.length - 1; i++) {
				if (resultArray[i] == resultArray[i+1]) {
					// we found two equal elements so increase the counter
					numOfEqualElements++;
				}
			} 

			if (numOfEqualElements > 1) {
				/* at list two elements found */
				Log.d("Jungle", "numOfEqualElements = " + numOfEqualElements);

				// the banana bonus is applied to the winnings in OnBet
				result = numOfEqualElements;

			} else { // no two numbers were found equal
				if (betHasBanana) {
					result = resultHasBanana;
				} else {
					result = resultNoPattern;
				}
			} // else pairs

		} // else all equel

		return result;
	}

	/**
	 * 
	 * @param numOfEqualElements how many equal elements, ranging from 2 to 5
	 * @return ratio by how many equal elements.  0 if the param isn't valid 
	 */
	private int getRatioByNumOfEqualElements(int numOfEqualElements) {
		int betWinningRatio;
		switch (numOfEqualElements) {
		case 2:
			betWinningRatio = 5;
			break;
		case 3:
			betWinningRatio = 10;
			break;
		case 4:
			betWinningRatio = 20;
			break;
		case 5:
			betWinningRatio = 100;
			break;

		default:
			betWinningRatio = 0;
			break;
		}
		return betWinningRatio;
	}


	public void OnBet(int wheel0, int wheel1, int wheel2, int wheel3, int wheel4){
		int result   = GetResult(wheel0, wheel1, wheel2, wheel3, wheel4);

		// Starts as the loss of the stake and stays so when nothing matches; lastBetResult is
		// static, so every GamePlay instance shares it.
		lastBetResult   = -currentBetAmount;
		// This means all the wheels match to all the same result
		if(result == resultAllInOneLine){            
			// Pays bet times wheel0 times 4 for each of the 14 items; five 3s with bet 2 give 24,
			// five 0s give nothing.
			int Ratio   = GetWinningOddsForIndex(wheel0);
			int winAmount = currentBetAmount * Ratio;
			lastBetResult   = winAmount;
			playerWinnings += winAmount;
		} else if (result == resultHasBanana) {
			// Truncated to int: bet 3 gives 4.
			int betWinningRatio = (int) (currentBetAmount * bananadRatio);
			lastBetResult = betWinningRatio;
			playerWinnings += betWinningRatio;
		} else 

			if (result == resultNoPattern) {
				// the player has lost !!!
			} else {
				// here result equals to number of equal elements


				float betWinningRatio = getRatioByNumOfEqualElements(result);

				int winAmount = (int) (currentBetAmount * betWinningRatio);
				// A banana doubles a pair win: bet 2 with one pair gives 10, or 20 with a banana.
				if (this.lastBetHadBanana) {
					winAmount *= 2;
				}
				lastBetResult = winAmount;
				playerWinnings += winAmount;			
			}

		// check losses: the game ends once credits and winnings together can buy no stake
		if (currentPlayerCredits + playerWinnings < 50) {
			isGameOver = true;
		}	

		// Resets the stake and places one credit for the next spin when getMaxBet allows it.
		currentBetAmount = 0; // user must set the current bet amount
		BetOnePressed();

	}


	public boolean IsGameOver(){
		return isGameOver;
	}


	// returns true if player can start more bets
	public boolean CanBet(){
		return (currentPlayerCredits - currentBetAmount  > 0) && !isGameOver;
	}

	public int GetMaxNumberToBet(){
		return currentPlayerCredits;
	}

	public String GetPlayerName(){
		return playerName;
	}


	/*############## HELPING FUNCTIONS ############ */

	private int GetWinningOddsForIndex(int i){
		return winningOdds[i]; 
	}

	private void SetWinningOdds(){

		winningOdds = new int[numberOfDifferantObjects];

		for (int i = 0; i < numberOfDifferantObjects ; i++) {
			winningOdds[i] = i * 4;
		}


	}

}
