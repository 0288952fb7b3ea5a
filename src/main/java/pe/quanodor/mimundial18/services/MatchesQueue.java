package pe.quanodor.mimundial18.services;

import java.util.concurrent.LinkedBlockingQueue;

import pe.quanodor.mimundial18.model.Match;

/**
 * Hands parsed matches to MatchDBWorker; pop waits until a match is there.
 */
public class MatchesQueue extends LinkedBlockingQueue<Match> {

    public Match pop() throws InterruptedException {
        return take();
    }
}
