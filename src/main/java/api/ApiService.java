/*
 * Declares the Retrofit endpoints of the TV service. Each one is a bare @GET whose full address is
 * passed in at call time through @Url. The catalogue lists come back as RxJava Observables, so the
 * sign-in can zip them together. Activation, EPG and movie info come back as Call objects, which
 * the caller executes or enqueues itself.
 */
package api;

import java.util.List;

import io.reactivex.Observable;
import model.Category;
import model.CategoryEntry;
import model.Channel;
import model.DefaultEntry;
import model.Movie;
import model.MovieInfoResponse;
import model.Series;
import response.ActivationResponse;
import responses.EpgResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The TV service's calls; each address comes from StreamUrls.
 */
public interface ApiService {
    @GET
    Call<ActivationResponse> activate(@Url String url);

    @GET
    Observable<List<Channel>> getLiveChannels(@Url String url);

    @GET
    Observable<List<Series>> getSeries(@Url String url);

    @GET
    Observable<List<Movie>> getMovies(@Url String url);

    @GET
    Observable<List<DefaultEntry>> getMovieCategories(@Url String url);

    @GET
    Observable<List<Category>> getLiveCategories(@Url String url);

    @GET
    Observable<List<CategoryEntry>> getSeriesCategories(@Url String url);

    @GET
    Call<EpgResponse> getEpg(@Url String url);

    @GET
    Call<MovieInfoResponse> getMovieInfo(@Url String url);
}
