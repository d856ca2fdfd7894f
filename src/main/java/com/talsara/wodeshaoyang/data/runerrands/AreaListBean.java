package com.talsara.wodeshaoyang.data.runerrands;

import java.io.Serializable;
import java.util.List;

/**
 * The city's areas (streets) by initial: the server's A to Z lists of names. One row of the area
 * list is an AreaListBean too, holding one name and the initial it is grouped under (sortLetters).
 */
public class AreaListBean implements Serializable {

    /**
     * Fixed so that earlier serialized beans stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A letter the reply leaves out stays null, so check each list for null before reading it.
     */
    private List<String> A;
    private List<String> B;
    private List<String> C;
    private List<String> D;
    private List<String> E;
    private List<String> F;
    private List<String> G;
    private List<String> H;
    private List<String> I;
    private List<String> J;
    private List<String> K;
    private List<String> L;
    private List<String> M;
    private List<String> N;
    private List<String> O;
    private List<String> P;
    private List<String> Q;
    private List<String> R;
    private List<String> S;
    private List<String> T;
    private List<String> U;
    private List<String> V;
    private List<String> W;
    private List<String> X;
    private List<String> Y;
    private List<String> Z;

    private String name;
    private char sortLetters;

    /**
     * Must be written out: declaring the two-argument constructor removes Java's implicit one, so
     * without this line new AreaListBean() would not compile.
     */
    public AreaListBean() {
    }

    /**
     * Builds a list row only. sortLetters is stored as given, so the caller decides the grouping
     * letter, and the letter lists stay null.
     */
    public AreaListBean(String name, char sortLetters) {
        this.name = name;
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    public char getSortLetters() {
        return sortLetters;
    }

    public List<String> getA() {
        return A;
    }

    public List<String> getB() {
        return B;
    }

    public List<String> getC() {
        return C;
    }

    public List<String> getD() {
        return D;
    }

    public List<String> getE() {
        return E;
    }

    public List<String> getF() {
        return F;
    }

    public List<String> getG() {
        return G;
    }

    public List<String> getH() {
        return H;
    }

    public List<String> getI() {
        return I;
    }

    public List<String> getJ() {
        return J;
    }

    public List<String> getK() {
        return K;
    }

    public List<String> getL() {
        return L;
    }

    public List<String> getM() {
        return M;
    }

    public List<String> getN() {
        return N;
    }

    public List<String> getO() {
        return O;
    }

    public List<String> getP() {
        return P;
    }

    public List<String> getQ() {
        return Q;
    }

    public List<String> getR() {
        return R;
    }

    public List<String> getS() {
        return S;
    }

    public List<String> getT() {
        return T;
    }

    public List<String> getU() {
        return U;
    }

    public List<String> getV() {
        return V;
    }

    public List<String> getW() {
        return W;
    }

    public List<String> getX() {
        return X;
    }

    public List<String> getY() {
        return Y;
    }

    public List<String> getZ() {
        return Z;
    }
}
