/*
 * Runs a whack-a-mole round over a fixed set of holes, each backed by a MoleModel whose list index
 * is its position. startGame clears the score, the hit count and every hole, then shows one mole;
 * callers then change the board with addRandomMole or moveRandomMole and report taps through
 * whack, which scores 10 per hit. A hit mole is hidden 500 ms later by a callback on the main
 * looper, which changes the same shared mole list. The round ends once molesWhacked reaches
 * targetMoles, as isGameOver reports.
 */
package com.braberia.Shure.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MoleGame {
    private final List<MoleModel> moleList;
    private final Random random = new Random();
    /**
     * Bound to the main looper, so the delayed hide in whack runs on the UI thread whichever
     * thread built the game.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int maxVisibleMoles;
    private final int totalHoles;
    private final int targetMoles;
    private int score;
    private int molesWhacked;

    /**
     * Creates totalHoles hidden moles in index order; no mole shows until startGame or
     * addRandomMole runs.
     */
    public MoleGame(int totalHoles, int maxVisibleMoles, int targetMoles) {
        this.totalHoles = totalHoles;
        this.maxVisibleMoles = maxVisibleMoles;
        this.targetMoles = targetMoles;
        moleList = new ArrayList<>();
        for (int i = 0; i < totalHoles; i++) {
            moleList.add(new MoleModel(i, false));
        }
    }

    private void addInitialMole() {
        addRandomMole();
    }

    private List<Integer> getEmptyHoles() {
        List<Integer> emptyHoles = new ArrayList<>();
        for (int i = 0; i < moleList.size(); i++) {
            if (!moleList.get(i).isVisible()) {
                emptyHoles.add(i);
            }
        }
        return emptyHoles;
    }

    private int getVisibleMoleCount() {
        int count = 0;
        for (MoleModel mole : moleList) {
            if (mole.isVisible()) count++;
        }
        return count;
    }

    private List<Integer> getVisibleMolePositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < moleList.size(); i++) {
            if (moleList.get(i).isVisible()) {
                positions.add(i);
            }
        }
        return positions;
    }

    public void addRandomMole() {
        // Caps shown moles at maxVisibleMoles. A hit mole still counts as visible and fills its
        // hole until its 500 ms hide runs.
        if (getVisibleMoleCount() >= maxVisibleMoles) return;
        List<Integer> emptyHoles = getEmptyHoles();
        if (emptyHoles.isEmpty()) return;
        int pos = emptyHoles.get(random.nextInt(emptyHoles.size()));
        moleList.get(pos).setVisible(true);
        moleList.get(pos).setHit(false);
    }

    public List<MoleModel> getMoleList() {
        // The list is a new copy, but it holds the same MoleModel objects, so callers see later
        // flag changes while adding or removing entries leaves the game untouched.
        return new ArrayList<>(moleList);
    }

    public int getMolesWhacked() {
        return molesWhacked;
    }

    public int getScore() {
        return score;
    }

    public int getTargetMoles() {
        return targetMoles;
    }

    /**
     * molesWhacked counts successful hits, so with targetMoles 5 the fifth hit ends the game; a
     * target of 0 is over at once.
     */
    public boolean isGameOver() {
        return molesWhacked >= targetMoles;
    }

    /**
     * Hides one random visible mole and shows one in a random empty hole, so the visible count
     * stays the same; it does nothing when no mole is up or no hole is free.
     */
    public void moveRandomMole() {
        List<Integer> visibleMoles = getVisibleMolePositions();
        List<Integer> emptyHoles = getEmptyHoles();
        if (visibleMoles.isEmpty() || emptyHoles.isEmpty()) return;
        int randomVisibleMolePos = visibleMoles.get(random.nextInt(visibleMoles.size()));
        int newPos = emptyHoles.get(random.nextInt(emptyHoles.size()));
        moleList.get(randomVisibleMolePos).setVisible(false);
        moleList.get(randomVisibleMolePos).setHit(false);
        moleList.get(newPos).setVisible(true);
        moleList.get(newPos).setHit(false);
    }

    public void resetAllMoles() {
        for (MoleModel mole : moleList) {
            mole.setVisible(false);
            mole.setHit(false);
        }
    }

    public void startGame() {
        score = 0;
        molesWhacked = 0;
        resetAllMoles();
        addInitialMole();
    }

    /**
     * Returns false for an out-of-range position, an empty hole or a mole already hit, so a second
     * tap within the 500 ms scores nothing.
     */
    public boolean whack(int position) {
        if (position < 0 || position >= moleList.size()) return false;
        MoleModel mole = moleList.get(position);
        if (!mole.isVisible() || mole.isHit()) return false;
        mole.setHit(true);
        score += 10;
        molesWhacked++;
        // The mole stays visible and marked hit for 500 ms, which blocks re-hits and keeps its
        // hole occupied; the callback then clears both flags on that captured MoleModel.
        handler.postDelayed(() -> {
            mole.setHit(false);
            mole.setVisible(false);
        }, 500);
        return true;
    }
}
