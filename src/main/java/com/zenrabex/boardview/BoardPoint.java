/*
 * Immutable grid cell whose direction lookup turns a line between two cells into one of eight
 * codes; equals and hashCode let cells be compared or used as keys.
 */
package com.zenrabex.boardview;

public class BoardPoint {
	public final int row;
	public final int col;
	
	public BoardPoint(int row, int col) {
		this.row = row;
		this.col = col;
	}
	
	/**
	 * Codes run clockwise from 0 (left) through 2 (up), 4 (right) and 6 (down), with odd codes for
	 * diagonals; e.g. from [3,3], point [1,5] gives 3 (up-right). A matching point or an off-angle
	 * one like [4,6] gives -1.
	 */
	public int getDirectionFrom(BoardPoint start) {
		int dir = -1;
		if (row == start.row && col < start.col)
			dir = 0; // left
		else if (row == start.row && col > start.col)
			dir = 4; // right
		else if (row < start.row  && col == start.col)
			dir = 2; // up
		else if (row > start.row  && col == start.col)
			dir = 6; // down
		else if (row < start.row && col < start.col && ((row - start.row) == (col - start.col)))
			dir = 1; // up-left
		else if (row < start.row && col > start.col && ((row - start.row) == -(col - start.col)))
			dir = 3; // up-right
		else if (row > start.row && col > start.col && (-(row - start.row) == -(col - start.col)))
			dir = 5; // down-right
		else if (row > start.row && col < start.col && (-(row - start.row) == (col - start.col)))
			dir = 7; // down-left
		return dir;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || !(obj instanceof BoardPoint))
			return false;
		BoardPoint point = (BoardPoint) obj;
		// Compare the data members and return accordingly
		return (row == point.row && col == point.col);
	}

	@Override
	public int hashCode() {
		// Equal points always hash alike; e.g. [2,5] gives 31*2+5 = 67.
		int result = row;
		result = 31 * result + col;
		return result;
	}

	@Override
	public String toString() {
		return "[" + row + ", " + col + "]";
	}

}
