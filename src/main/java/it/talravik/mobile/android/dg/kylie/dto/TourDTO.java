/*
 * Wraps a mutable list of TourDateDTO entries that addTourDate appends to.
 */
package it.talravik.mobile.android.dg.kylie.dto;

import java.util.ArrayList;

/**
 * 
 * List of tour dates
 * 
 */
public class TourDTO {
	private ArrayList<TourDateDTO> tour;

	public TourDTO() {
		tour = new ArrayList<TourDateDTO>();
	}

	/**
	 * Keeps the caller's list itself, so later additions show through it; a null list makes
	 * addTourDate throw.
	 */
	public TourDTO(ArrayList<TourDateDTO> tour) {
		this.tour = tour;
	}

	public ArrayList<TourDateDTO> getTour() {
		return tour;
	}

	public void setTour(ArrayList<TourDateDTO> tour) {
		this.tour = tour;
	}

	public void addTourDate(TourDateDTO tourDate) {
		tour.add(tourDate);
	}
}
