package com.fenbetor.crud.caller;

import com.fenbetor.crud.common.service.PageQueryService;

import org.springframework.stereotype.Service;

/**
 * A paged query service as a caller writes it: PageQueryService with nothing added.
 */
@Service
public class CodeQueryService extends PageQueryService {
}
